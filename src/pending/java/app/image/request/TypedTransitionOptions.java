/*
 * Binds TransitionOptions to its own type, so chained calls return TypedTransitionOptions.
 */
package app.image.request;

public final class TypedTransitionOptions<TranscodeType>
        extends TransitionOptions<TypedTransitionOptions<TranscodeType>, TranscodeType> {}
