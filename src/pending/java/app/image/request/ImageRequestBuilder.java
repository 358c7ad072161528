/*
 * Configures and starts image loads: the model, listeners and options are set on the builder, then
 * an into method turns them into a Request and attaches it to a Target. buildRequest creates one
 * shared request key and walks a tree of builders. An error builder wraps the main request in an
 * ErrorRequestCoordinator, and a thumbnail builder or size multiplier pairs a full and a thumbnail
 * request under a ThumbnailRequestCoordinator. setListener, addListener and loadGeneric check ᐩ()
 * and, when it is true, change and return a clone instead. A load method must precede into.
 */
package app.image.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import cache.BaseActivity;

import request.BaseRequestOptions;
import request.ErrorRequestCoordinator;
import request.Request;
import request.RequestCoordinator;
import request.RequestListener;
import request.RequestOptions;
import request.SingleRequest;
import request.ThumbnailRequestCoordinator;

import signature.AndroidResourceSignature;

import target.Target;
import target.ViewTarget;

import util.Executors;
import util.FeedbackBinding;
import util.Preconditions;

public class ImageRequestBuilder<TranscodeType> extends BaseRequestOptions<ImageRequestBuilder<TranscodeType>> {
    /**
     * Shared option set built from BaseActivity.DOWNLOAD_STRATEGY, Priority.LOW and ᒡ(true).
     */
    public static final RequestOptions DEFAULT_OPTIONS = new RequestOptions().ʾ(BaseActivity.DOWNLOAD_STRATEGY).ʲ(Priority.LOW)
            .ᒡ(true);

    public final Context context;
    public final RequestManager requestManager;
    public final Class<TranscodeType> transcodeClass;
    public final GlideContext registry;
    /**
     * Initialised from requestManager.ᐨ for the transcode class; it is cloned with the builder and
     * reaches each request through ᐝ().
     */
    public TransitionOptions<?, ? super TranscodeType> transitionOptions;
    /**
     * Read by a parent builder when this builder is its thumbnail: while true, the thumbnail takes
     * the parent's transition options instead of its own.
     */
    public boolean useDefaultTransition = true;
    /**
     * Created on the first non-null addListener and reset to null by setListener; null means no
     * listeners and is passed as is to each SingleRequest.
     */
    public List<RequestListener<TranscodeType>> requestListeners;
    public ImageRequestBuilder<TranscodeType> thumbnailBuilder;
    /**
     * Consulted only when thumbnailBuilder is null. Its value goes to ᐤ on a clone of the request
     * options to derive the thumbnail request.
     */
    public Float thumbSizeMultiplier;
    public ImageRequestBuilder<TranscodeType> errorBuilder;
    /**
     * Raised while this builder's thumbnail tree is being built, so reaching the same builder
     * again as its own thumbnail throws IllegalStateException instead of recursing without end.
     */
    public boolean isThumbnailBuilding;

    /**
     * Set by loadGeneric, even for a null model; intoTarget refuses to build a request until it is
     * true.
     */
    public boolean isModelSet;

    public Object model;
    public final Glide glideContext;

    @SuppressLint("CheckResult")
    public ImageRequestBuilder(Glide glideContext, RequestManager requestManager, Class<TranscodeType> transcodeClass,
            Context context) {
        this.glideContext = glideContext;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        this.transitionOptions = requestManager.ᐨ(transcodeClass);

        // Supplies the image view targets and the value from ͺ() that every SingleRequest
        // receives.
        this.registry = glideContext.ʿ();

        // Seeds the builder with the request manager's listeners and merges its options through ˏ,
        // both before any caller setting is applied.
        addApplyListeners(requestManager.ـ());
        ˏ(requestManager.ᐧ());
    }

    /**
     * Raises a priority by one step for thumbnail requests: LOW to NORMAL, NORMAL to HIGH, and
     * HIGH or IMMEDIATE to IMMEDIATE, so a thumbnail never ranks below its full request. A null
     * argument fails in the switch with NullPointerException.
     */
    public final Priority getNextPriority(Priority priority) {
        switch (priority) {
            case LOW:
                return Priority.NORMAL;
            case NORMAL:
                return Priority.HIGH;
            case HIGH:
            case IMMEDIATE:
                return Priority.IMMEDIATE;
            default:
                throw new IllegalArgumentException("unknown priority: " + ｰ());
        }
    }

    @SuppressLint("CheckResult")
    public final void addApplyListeners(List<RequestListener<Object>> listeners) {
        for (RequestListener<Object> listener : listeners) {
            addListener((RequestListener<TranscodeType>) listener);
        }
    }

    /**
     * Shorthand for into with no target listener and Executors.ᐝ() as the callback executor.
     */
    public <Y extends Target<TranscodeType>> Y into2(Y target) {
        return into(target, null, Executors.ᐝ());
    }

    public <Y extends Target<TranscodeType>> Y into(Y target, RequestListener<TranscodeType> targetListener,
            Executor callbackExecutor) {
        return intoTarget(target, targetListener, this, callbackExecutor);
    }

    public final <Y extends Target<TranscodeType>> Y intoTarget(Y target,
            RequestListener<TranscodeType> targetListener, BaseRequestOptions<?> options, Executor callbackExecutor) {
        Preconditions.ʼ(target);

        if (!isModelSet) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }

        Request request = buildRequest(target, targetListener, options, callbackExecutor);

        // The new request is dropped in favour of the previous one only when they match and
        // canReuse returns false; the target is then returned without changes.
        Request previous = target.ʾ();

        // Keep the equivalent previous request, restarting it if it is not running.
        if (request.ʼ(previous) && !canReuse(options, previous)) {
            if (!Preconditions.ʼ(previous).isRunning()) {

                previous.ˈ();
            }
            return target;
        }

        // Otherwise the target goes through requestManager.ˑ before the new request is stored on
        // it with ͺ and the pair is handed to requestManager.ᵎ.
        requestManager.ˑ(target);
        target.ͺ(request);
        requestManager.ᵎ(target, request);
        return target;
    }


    /**
     * Must run on the main thread. When ᐪ() is false and ᐟ() is true, a clone receives a transform
     * chosen by the view's scale type, which leaves this builder unchanged for later loads.
     * CENTER, MATRIX or a null scale type keep the options as they are.
     */
    public ViewTarget<ImageView, TranscodeType> intoImageView(ImageView view) {
        FeedbackBinding.assertMainThread();
        Preconditions.ʼ(view);

        BaseRequestOptions<?> requestOptions = this;
        if (!ᐪ() && ᐟ() && view.getScaleType() != null) {

            // CENTER_CROP maps to ᔈ, CENTER_INSIDE and FIT_XY map to ᗮ, and FIT_CENTER, FIT_START
            // and FIT_END map to ᴶ.
            switch (view.getScaleType()) {
                case CENTER_CROP:
                    requestOptions = clone().ᔈ();
                    break;
                case CENTER_INSIDE:
                    requestOptions = clone().ᗮ();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions = clone().ᴶ();
                    break;
                case FIT_XY:
                    requestOptions = clone().ᗮ();
                    break;
                case CENTER:
                case MATRIX:
                default:

            }
        }

        return intoTarget(registry.buildImageViewTarget(view, transcodeClass), null, requestOptions, Executors.ᐝ());
    }

    /**
     * True only when current.ᑊ() is false and previous.ˉ() is true. For example, if options.ᑊ() is
     * true, this returns false and a matching previous request is kept.
     */
    public final boolean canReuse(BaseRequestOptions<?> current, Request previous) {
        return !current.ᑊ() && previous.ˉ();
    }

    /**
     * Replaces all previously added listeners with the given {@link RequestListener} and returns the
     * request builder.
     */
    public ImageRequestBuilder<TranscodeType> setListener(RequestListener<TranscodeType> requestListener) {
        // With ᐩ() true, the clone is changed and returned, so this builder's listeners stay as
        // they were.
        if (ᐩ()) {
            return clone().setListener(requestListener);
        }

        // Dropping the list first means a null argument leaves no listeners at all, because
        // addListener ignores null.
        requestListeners = null;
        return addListener(requestListener);
    }

    /**
     * Loads the given resource id, signed with the resource signature of the context.
     */
    public ImageRequestBuilder<TranscodeType> loadFromResource(Integer resourceId) {
        // The signature options are merged through ˏ onto whichever builder loadGeneric returns,
        // which is a clone when ᐩ() is true.
        return loadGeneric(resourceId).ˏ(RequestOptions.ﹴ(AndroidResourceSignature.ʻ(context)));
    }

    public ImageRequestBuilder<TranscodeType> load2(Object string) {
        return loadGeneric(string);
    }

    /**
     * Records the model for obtainRequest and flags it for intoTarget's check; a null model still
     * counts as set. Under ᐩ() the clone gets the model and this builder keeps its old one.
     */
    public final ImageRequestBuilder<TranscodeType> loadGeneric(Object model) {
        if (ᐩ()) {
            return clone().loadGeneric(model);
        }
        this.model = model;
        isModelSet = true;
        return ۦ();
    }

    /**
     * Adds the given {@link RequestListener} to the listeners of this builder; {@code null} is ignored.
     *
     * @param listener An {@link RequestListener} to listen for loads to success or
     *                 failure.
     */
    public ImageRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        if (ᐩ()) {
            return clone().addListener(listener);
        }

        if (listener != null) {
            if (requestListeners == null) {
                requestListeners = new ArrayList<>();
            }
            requestListeners.add(listener);
        }
        return ۦ();
    }


    @Override
    public ImageRequestBuilder<TranscodeType> ˏ(BaseRequestOptions<?> other) {
        // Passes other through Preconditions.ʼ before merging, and narrows the superclass return
        // type back to this builder.
        Preconditions.ʼ(other);
        return (ImageRequestBuilder<TranscodeType>) super.ˏ(other);
    }

    public final Request buildRequest(Target<TranscodeType> target,
            RequestListener<TranscodeType> targetListener
            , BaseRequestOptions<?> options,
            Executor callbackExecutor) {
        // A fresh Object serves as the request key shared by every request in the tree built
        // below. The root has no parent coordinator, and its priority and override width and
        // height come from the options' ｰ, ᵔ and ᴵ.
        return buildRequestRecursive(
                new Object(),
                target,
                targetListener,
                /*parentCoordinator=*/ null,
                transitionOptions,
                options.ｰ(),
                options.ᵔ(),
                options.ᴵ(),
                options,
                callbackExecutor);
    }

    public final Request  buildRequestRecursive(
                    Object requestKey,
                    Target<TranscodeType> target,
                    RequestListener<TranscodeType> targetListener,
                    RequestCoordinator parentCoordinator,
                    TransitionOptions<?, ? super TranscodeType> transitionOptions,
                    Priority priority,
                    int overrideWidth,
                    int overrideHeight,
                    BaseRequestOptions<?> requestOptions,
                    Executor callbackExecutor) {

        // Build the ErrorRequestCoordinator first if necessary so we can update parentCoordinator.
        ErrorRequestCoordinator errorRequestCoordinator = null;
        if (errorBuilder != null) {
            errorRequestCoordinator = new ErrorRequestCoordinator(requestKey, parentCoordinator);
            parentCoordinator = errorRequestCoordinator;
        }

        Request mainRequest =
                buildThumbnailRequestRecursive(
                        requestKey,
                        target,
                        targetListener,
                        parentCoordinator,
                        transitionOptions,
                        priority,
                        overrideWidth,
                        overrideHeight,
                        requestOptions,
                        callbackExecutor);

        // Without an error builder, the main request, or its thumbnail coordinator, is returned
        // directly.
        if (errorRequestCoordinator == null) {
            return mainRequest;
        }

        int errorOverrideWidth = errorBuilder.ᵔ();
        int errorOverrideHeight = errorBuilder.ᴵ();
        // When the main request has valid override dimensions and errorBuilder.ᒽ() is false, the
        // error request copies requestOptions' width and height. For example, a 200x100 main
        // request yields a 200x100 error request whatever the error builder set.
        if (FeedbackBinding.isValidDimensions(overrideWidth, overrideHeight)
                && !errorBuilder.ᒽ()) {
            errorOverrideWidth = requestOptions.ᵔ();
            errorOverrideHeight = requestOptions.ᴵ();
        }

        // The local copy shadows the field. The error builder acts as its own options and supplies
        // its own transition and priority, while target, listener, executor and request key are
        // shared with the main request.
        ImageRequestBuilder<TranscodeType> errorBuilder = this.errorBuilder;
        Request errorRequest =
                errorBuilder.buildRequestRecursive(
                        requestKey,
                        target,
                        targetListener,
                        errorRequestCoordinator,
                        errorBuilder.transitionOptions,
                        errorBuilder.ｰ(),
                        errorOverrideWidth,
                        errorOverrideHeight,
                        errorBuilder,
                        callbackExecutor);
        // The coordinator receives the main request and then the error request, and is returned as
        // the request for this level.
        errorRequestCoordinator.ᐧ(mainRequest, errorRequest);
        return errorRequestCoordinator;
    }

    /**
     * Builds a leaf request from this builder's model, transcode class and listener list, which
     * may be null, together with the given options, size, priority and coordinator. registry.ͺ()
     * and transitionOptions.ᐝ() supply the remaining arguments.
     */
    public final Request obtainRequest(Object requestKey,
            Target<TranscodeType> target,
            RequestListener<TranscodeType> targetListener,
            BaseRequestOptions<?> requestOptions, RequestCoordinator parentCoordinator,
            TransitionOptions<?, ? super TranscodeType> transitionOptions,
            Priority priority,
            int overrideWidth, int overrideHeight, Executor callbackExecutor) {


        return SingleRequest.ᵎ(
                context,
               registry,
                requestKey,
                model,
                transcodeClass,
                requestOptions,
                overrideWidth,
                overrideHeight,
                priority,
                target,
                targetListener,
                requestListeners,
                parentCoordinator,
                registry.ͺ(),
                transitionOptions.ᐝ(),
                callbackExecutor);
    }

    public final Request buildThumbnailRequestRecursive(
            Object requestKey,
            Target<TranscodeType> target,
            RequestListener<TranscodeType> targetListener,
            RequestCoordinator parentCoordinator,
            TransitionOptions<?, ? super TranscodeType> transitionOptions,
            Priority priority,
            int overrideWidth,
            int overrideHeight,
            BaseRequestOptions<?> requestOptions,
            Executor callbackExecutor) {
        if (thumbnailBuilder != null) {

            // The flag is true only while this builder is already building its thumbnail further
            // up the call stack, so seeing it here means the same builder appears twice in the
            // chain.
            if (isThumbnailBuilding) {
                throw new IllegalStateException(
                        "You cannot use a request as both the main request and a thumbnail, "
                                + "consider using clone() on the request(s) passed to thumbnail()");
            }

            // Recursive case: contains a potentially recursive thumbnail request builder.
            TransitionOptions<?, ? super TranscodeType> thumbTransitionOptions =
                    thumbnailBuilder.transitionOptions;

            // The thumbnail takes this request's transition while it still has its default one.
            if (thumbnailBuilder.useDefaultTransition) {
                thumbTransitionOptions = transitionOptions;
            }

            // The thumbnail keeps its own priority when thumbnailBuilder.ᕀ() is true; otherwise it
            // runs one step above the main request, so a NORMAL main request gets a HIGH
            // thumbnail.
            Priority thumbPriority = thumbnailBuilder.ᕀ()
                            ? thumbnailBuilder.ｰ()
                            : getNextPriority(priority);

            int thumbOverrideWidth = thumbnailBuilder.ᵔ();
            int thumbOverrideHeight = thumbnailBuilder.ᴵ();
            // Same rule as for the error builder: valid main dimensions replace the thumbnail's
            // own unless thumbnailBuilder.ᒽ() is true.
            if (FeedbackBinding.isValidDimensions(overrideWidth, overrideHeight)
                    && !thumbnailBuilder.ᒽ()) {
                thumbOverrideWidth = requestOptions.ᵔ();
                thumbOverrideHeight = requestOptions.ᴵ();
            }

            // Both the full and the thumbnail request get this coordinator as parent, and it sits
            // under whatever parent was passed in, such as an error coordinator.
            ThumbnailRequestCoordinator coordinator = new ThumbnailRequestCoordinator(requestKey, parentCoordinator);
            Request fullRequest =
                    obtainRequest(
                            requestKey,
                            target,
                            targetListener,
                            requestOptions,
                            coordinator,
                            transitionOptions,
                            priority,
                            overrideWidth,
                            overrideHeight,
                            callbackExecutor);
            // The flag is raised only around the recursive call and lowered right after, so
            // building with this builder again later does not trip the check.
            isThumbnailBuilding = true;
            // Recursively generate thumbnail requests.
            Request thumbRequest =
                    thumbnailBuilder.buildRequestRecursive(
                            requestKey,
                            target,
                            targetListener,
                            coordinator,
                            thumbTransitionOptions,
                            thumbPriority,
                            thumbOverrideWidth,
                            thumbOverrideHeight,
                            thumbnailBuilder,
                            callbackExecutor);
            isThumbnailBuilding = false;
            coordinator.ـ(fullRequest, thumbRequest);
            return coordinator;
        } else if (thumbSizeMultiplier != null) {
            // Base case: thumbnail multiplier generates a thumbnail request, but cannot recurse.
            ThumbnailRequestCoordinator coordinator = new ThumbnailRequestCoordinator(requestKey, parentCoordinator);
            Request fullRequest =
                    obtainRequest(
                            requestKey,
                            target,
                            targetListener,
                            requestOptions,
                            coordinator,
                            transitionOptions,
                            priority,
                            overrideWidth,
                            overrideHeight,
                            callbackExecutor);

            // Cloning keeps requestOptions untouched for the full request; only the copy receives
            // ᐤ with the multiplier, for example 0.5.
            BaseRequestOptions<?> thumbnailOptions =
                    requestOptions
                            .clone()
                            .ᐤ( thumbSizeMultiplier);

            // The thumbnail shares target, transition and override size with the full request but
            // uses the raised priority, so LOW becomes NORMAL.
            Request thumbnailRequest =
                    obtainRequest(
                            requestKey,
                            target,
                            targetListener,
                            thumbnailOptions,
                            coordinator,
                            transitionOptions,
                            getNextPriority(priority),
                            overrideWidth,
                            overrideHeight,
                            callbackExecutor);

            // The full request is passed before the thumbnail request.
            coordinator.ـ(fullRequest, thumbnailRequest);
            return coordinator;
        } else {
            // Base case: no thumbnail.
            return obtainRequest(
                    requestKey,
                    target,
                    targetListener,
                    requestOptions,
                    parentCoordinator,
                    transitionOptions,
                    priority,
                    overrideWidth,
                    overrideHeight,
                    callbackExecutor);
        }
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // Gives the copy its own transition options, listener list, and thumbnail and error
        // builders, so adding listeners to the copy or changing its nested builders does not touch
        // the original's.
        ImageRequestBuilder<TranscodeType> cloned = (ImageRequestBuilder<TranscodeType>) super.clone();
        cloned.transitionOptions = cloned.transitionOptions.clone();
        if (cloned.requestListeners != null) {
            cloned.requestListeners = new ArrayList<>(cloned.requestListeners);
        }
        if (cloned.thumbnailBuilder != null) {
            cloned.thumbnailBuilder = cloned.thumbnailBuilder.clone();
        }
        if (cloned.errorBuilder != null) {
            cloned.errorBuilder = cloned.errorBuilder.clone();
        }
        return cloned;
    }

}
