/*
 * Draws an animated welcome scene: a centred bold title, two olive-branch bitmaps that swing open
 * from a shared base line, three star-shaped leaves that pop in one after another, and a colour
 * sweep across the title and branches. startScale is the entry point. It shrinks the view from
 * 1.5x to normal size while the title's blur clears, and only when that scale finishes does the
 * branch sequence start. The sequence runs in a main-thread coroutine that steps rotation,
 * clipBottom, leafProgress and progress. onDraw reads those fields back every frame. Title,
 * branches and leaves each draw into their own layer, so the SRC_IN and DST_OUT passes only touch
 * that layer's pixels.
 */
package com.beldera.security.vpn.view.welcome

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import app.color.ColorUtils
import app.common.CommonUtils
import app.language.LanguageManager
import com.beldera.security.vpn.view.base.BaseView
import app.listener.OnShowNextBtnListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vpn.settings.BranchViewStyleable
import xyz.security.vpn.android.metro.R

/**
 * All animation state is plain mutable fields written from the main thread and read by onDraw;
 * nothing is reset between runs except rotation and progress in startGrowAnimation.
 */
class BranchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {

    /**
     * 橄榄枝颜色
     */
    private var branchColor = 0
    private var oliveColor = 0
    private var secondaryColor = 0
    private var gradientStartColor = 0
    private var gradientEndColor = 0

    private var title = ""
    private var subtitle = ""

    /**
     * 语言判断
     */
    private var languageScale = 1f

    /**
     * 字体大小配置（像素）
     */
    private var titleTextSize = 0f
    private var subtitleTextSize = 0f

    /**
     * 动态可变的
     */
    private var branchBitmap: Bitmap? = null
    private var mirroredBitmap: Bitmap? = null
    /**
     * Colour-fill step count, from 0 up to progressTarget; 0 means no fill, and reaching the
     * target switches from a gradient sweep to solid olive.
     */
    private var progress = 0f
    /**
     * Runs 0 to 300 in steps of 20, where each block of 100 grows one leaf: left, then middle,
     * then right.
     */
    private var leafProgress = 0f
    /**
     * Captured once from the first visible branch draw and kept afterwards, so the clip band and
     * leaf positions stay anchored to that first vertical position.
     */
    private var baseY = 0f

    // 绘制相关对象
    private val srcInMode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    /**
     * SRC_IN recolours only pixels already drawn in the current layer; DST_OUT erases existing
     * pixels wherever the rect is painted.
     */
    private val dstOutMode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    private val branchPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var titleLayout: StaticLayout? = null
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private val leafPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * readAttributes must run first because initPaints copies branchColor and titleTextSize into
     * the paints.
     */
    init {
        readAttributes(context, attrs)
        initPaints()
    }

    /**
     * 配置
     */
    private val maxRotation = 45f
    private val rotationStep = 1f
    /**
     * Total colour-fill steps. The fill width is width * progress / progressTarget, so progress 5
     * covers a quarter of the view.
     */
    private val progressTarget = 20
    private var leftRotation = -maxRotation
    private var rightRotation = maxRotation
    /**
     * Lower edge of the erased band under the branches; the negative sentinel means the band runs
     * to the view's bottom.
     */
    private var clipBottom = -1f

    /**
     * 默认隐藏
     */
    private var branchHidden = true

    private var layoutWidth = 0
    private var layoutHeight = 0

    /**
     * Set when the branches pass 0°; drawLeaves draws nothing until then.
     */
    private val leavesVisible = AtomicBoolean(false)

    /**
     * Starting scale for startScale; the listener also forces it at animation start so the first
     * frame is not drawn at normal size.
     */
    private val initialScale = 1.5f

    /**
     * Everything here happens only when attrs is non-null. Without attrs, colours and text sizes
     * stay 0, title and subtitle stay empty, and languageScale stays 1. Indices refer to positions
     * in BranchViewStyleable.attrs.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val ta = context.theme.obtainStyledAttributes(
                attrs, BranchViewStyleable.attrs, 0, 0
            )
            // Both gradient colours read index 4 with different fallbacks; only the fallback
            // differs if the attribute is missing.
            branchColor = ta.getColor(6, Color.WHITE)
            oliveColor = ta.getColor(
                0,
                ColorUtils.getColor(context, R.color.olive_branch_color)
            )
            secondaryColor = ta.getColor(1, 0)
            gradientStartColor =
                ta.getColor(4, Color.parseColor("#84E9E0"))
            gradientEndColor =
                ta.getColor(4, Color.parseColor("#CCDEF8"))
            titleTextSize = ta.getDimension(
                5, CommonUtils.dp2px(context, 22.67f)
            )
            subtitleTextSize =
                ta.getDimension(3, CommonUtils.dp2px(context, 18f))
            title = ta.getString(8) ?: resources.getString(R.string.welcome1_title)
            subtitle = ta.getString(7) ?: resources.getString(R.string.welcome1_subtitle)
            // Once the typed array is recycled, the current app language picks languageScale.
            // German and Spanish give 2, Portuguese and Russian give 4, and any other language
            // keeps 1.
            ta.recycle()

            // 根据语言设置缩放比例
            when (LanguageManager.getAppCurrentUsedLanguageStr()) {
                "de", "es" -> languageScale = 2f
                "pt", "ru" -> languageScale = 4f
            }
        }
    }

    private fun initPaints() {
        // 设置软件图层，否则mask模糊无效
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        branchPaint.style = Paint.Style.FILL
        branchPaint.color = branchColor
        branchPaint.isDither = true
        branchPaint.isFilterBitmap = true
        textPaint.color = Color.WHITE
        textPaint.textSize = titleTextSize
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.isFakeBoldText = true
        leafPaint.color = Color.WHITE
        leafPaint.style = Paint.Style.FILL
    }

    override fun onLayoutReady() {
    }

    private fun onSizeUpdated() {
    }

    /**
     * Flips horizontally with a -1 x scale; createBitmap returns a bitmap of the same width and
     * height holding the mirror image.
     */
    private fun mirrorBitmap(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        val matrix = Matrix().apply {
            postScale(-1f, 1f) // 水平镜像
        }
        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true)
    }

    /**
     * Paints the two branches into an offscreen layer in four passes: bitmaps, a white SRC_IN
     * recolour, a DST_OUT band that hides the lower part until the branches open, and the olive
     * fill driven by progress. Returns immediately while branchHidden is true.
     */
    private fun drawBranch(canvas: Canvas) {
        if (branchHidden) return
        // Decoded lazily on the first visible draw and kept, so decoding and mirroring happen once
        // per view instance.
        if (branchBitmap == null) {
            branchBitmap =
                BitmapFactory.decodeResource(resources, R.mipmap.olive_branch)
            mirroredBitmap = mirrorBitmap(branchBitmap!!)
        }

        val bitmapHeight = branchBitmap!!.height
        val bitmapWidth = branchBitmap!!.width

        // Left edge of the left branch, shrunk by languageScale to push the branches outward for
        // longer languages; a bitmap 120 px tall gives 120, 60 or 30 for scales 1, 2 and 4.
        val centerX = bitmapHeight.toFloat() / languageScale
        val centerY = (height - bitmapHeight) / 2f
        // centerY vertically centres the bitmap; baseY keeps the first such value, and a zero
        // value is treated as not yet set.
        if (baseY == 0f) baseY = centerY
        // 创建分层绘制
        val layerId = canvas.saveLayer(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            branchPaint,
            Canvas.ALL_SAVE_FLAG
        )

        // 左侧橄榄枝
        canvas.save()
        // Pivots on the left branch's bottom-right corner, so it swings about the point nearest
        // the centre.
        canvas.rotate(leftRotation, centerX + bitmapWidth, centerY + bitmapHeight)
        canvas.drawBitmap(branchBitmap!!, centerX, centerY, branchPaint)
        canvas.restore()

        // 右侧镜像橄榄枝
        canvas.save()
        // The mirrored branch sits symmetrically at the right and pivots on its bottom-left
        // corner. Because rightRotation always equals -leftRotation, the two move as mirror
        // images.
        canvas.rotate(
            rightRotation,
            width - centerX - bitmapWidth,
            centerY + bitmapHeight
        )
        canvas.drawBitmap(
            mirroredBitmap!!,
            width - centerX - bitmapWidth,
            centerY,
            branchPaint
        )
        canvas.restore()

        canvas.save()

        // 将枝条染成白色
        branchPaint.xfermode = srcInMode
        // Forces every branch pixel to white regardless of the bitmap's own colours, keeping the
        // bitmap's alpha as the shape.
        branchPaint.color = Color.WHITE
        canvas.drawRect(
            0f, 0f, width.toFloat(), height.toFloat(), branchPaint
        )
        branchPaint.xfermode = null
        canvas.restore()

        canvas.save()
        // 应用裁剪
        branchPaint.xfermode = dstOutMode
        // Erases from centerY down to clipBottom. As clipBottom rises to baseY during opening, the
        // erased band shrinks to nothing and reveals the lower branch.
        canvas.drawRect(
            0f,
            centerY,
            width.toFloat(),
            if (clipBottom < 0) height.toFloat() else clipBottom,
            branchPaint
        )
        // 重置混合模式
        branchPaint.xfermode = null
        canvas.restore()

        // At or past the target the whole layer becomes olive; below it only a left-hand strip is
        // recoloured.
        if (progress >= progressTarget) {
            canvas.save()
            branchPaint.apply {
                xfermode = srcInMode
                color = oliveColor
                canvas.drawRect(
                    0f, 0f, width.toFloat(), height.toFloat(), this
                )
                xfermode = null
            }
            canvas.restore()
        } else if (progress > 0) {
            canvas.save()
            branchPaint.apply {
                xfermode = srcInMode
                // The gradient spans the full width from oliveColor to branchColor but only the
                // strip up to the progress edge is drawn. At progress 10 the left half shows the
                // first half of the gradient.
                shader = LinearGradient(
                    0f, 0f, width.toFloat(), 0f,
                    intArrayOf(oliveColor, branchColor), null, Shader.TileMode.CLAMP
                )
                canvas.drawRect(
                    0f,
                    0f,
                    width * progress / progressTarget.toFloat(),
                    height.toFloat(),
                    this
                )
                shader = null
                xfermode = null
            }
            canvas.restore()
        }
        canvas.restoreToCount(layerId)
    }

    /**
     * Draws the title in its own layer and applies the same progress-driven olive recolour as the
     * branches, so title and branches change colour together.
     */
    private fun drawTitle(canvas: Canvas) {
        val layerId = canvas.saveLayer(
            0f,  // left
            0f,  // top
            width.toFloat(),  // right
            height.toFloat(),  // bottom
            branchPaint,  // 使用已有的 Paint
            Canvas.ALL_SAVE_FLAG
        )
        canvas.save()
        // The layout is built once. Its width is 1.2 times the measured width of
        // welcome1_title_part, so the title wraps to roughly that width. Later changes to title or
        // text size are not picked up.
        if (titleLayout == null) {
            val bounds = Rect()
            val titlePart = getResources().getString(R.string.welcome1_title_part)
            textPaint.getTextBounds(titlePart, 0, titlePart.length, bounds)
            textPaint.textSize = titleTextSize
            layoutHeight = (bounds.height() * 2f).toInt()
            layoutWidth = (bounds.width() * 1.2f).toInt()
            titleLayout = StaticLayout.Builder
                .obtain(
                    title,
                    0,
                    title.length,
                    textPaint,
                    layoutWidth
                )
                .setAlignment(Layout.Alignment.ALIGN_CENTER)  // 居中对齐
                .setLineSpacing(0f, 1f)  // 行间距：默认间距倍数1.0，附加间距0
                .setIncludePad(true)  // 包含额外间距
                .build()
        }

        // Centres the wrapped text block in the view using the layout's own width and height.
        canvas.translate(
            (width - titleLayout!!.getWidth()) / 2f,
            (height - titleLayout!!.getHeight()) / 2f
        )

        titleLayout?.draw(canvas)
        canvas.restore()
        // Runs after restore, so the recolour rect covers the whole view untranslated; SRC_IN
        // limits it to the title pixels in this layer.
        if (progress >= progressTarget) {
            canvas.save()
            textPaint.apply {
                xfermode = srcInMode
                color = oliveColor
                canvas.drawRect(
                    0f, 0f, width.toFloat(), height.toFloat(), this
                )
                xfermode = null
            }
            canvas.restore()
        } else if (progress > 0) {
            canvas.save()
            textPaint.apply {
                xfermode = srcInMode
                shader = LinearGradient(
                    0f, 0f, width.toFloat(), 0f,
                    intArrayOf(oliveColor, branchColor), null, Shader.TileMode.CLAMP
                )
                canvas.drawRect(
                    0f, 0f, width * progress / progressTarget, height.toFloat(), this
                )
                shader = null
                xfermode = null
            }
            canvas.restore()
        }

        canvas.restoreToCount(layerId)
    }

    /**
     * Resets to closed branches and no fill, then steps the sequence: open, leaves, ease back,
     * colour. Calling it again while a run is active starts a second coroutine writing the same
     * fields.
     */
    private fun startGrowAnimation(listener: OnShowNextBtnListener) {
        // 初始状态（完全闭合）
        leftRotation = -maxRotation
        rightRotation = maxRotation
        progress = 0f
        invalidate()
        // This runs on the main thread, the same thread that draws, so the fields it writes are
        // never read mid-update. Opening takes 55 steps of 1° every 20 ms (-45
        // to 10, about 1.1 s). It then eases back to 0 and pauses 100 ms. The colour fill takes 20
        // steps of 20 ms (about 0.4 s).
        GlobalScope.launch(Dispatchers.Main) {
            while (leftRotation < 10) {
                delay(20)
                leftRotation += rotationStep
                rightRotation -= rotationStep
                if (leftRotation <= 0) {
                    // Maps rightRotation 45→0 onto clipBottom height→baseY. With height 800 and
                    // baseY 300, rightRotation 36 gives 300 + 500 × 0.8 = 700.
                    clipBottom = baseY + (height - baseY) * rightRotation / maxRotation
                }
                // Rotations move in whole-degree steps from -45, so the exact float comparison
                // does hit 0 once, firing leaves and showNext a single time.
                if (leftRotation == 0f) {
                    leavesVisible.set(true)
                    launch(Dispatchers.Main) {
                        listener.showNext()
                    }
                    // Child coroutine on the same main dispatcher: 15 steps of 20 every 30 ms,
                    // about 450 ms, running alongside the remaining opening.
                    launch {
                        // 叶子生长动画
                        while (leafProgress < 300) {
                            delay(30)
                            leafProgress += 20
                            postInvalidate()
                        }
                    }
                }
                postInvalidate()
            }
            // Swings back from 10° to 0° one degree per step, giving a slight overshoot before
            // settling.
            while (leftRotation > 0) {
                delay(20)
                leftRotation -= rotationStep
                rightRotation += rotationStep
                postInvalidate()
            }
            delay(100)
            // 色彩填充
            while (progress < progressTarget) {
                delay(20)
                progress += 1
                postInvalidate()
            }
        }
    }

    /**
     * Each leaf scales up in white about its own centre, then turns olive once its 100-unit block
     * completes. Leaves sit just above baseY, the side leaves sideLeafGap either side of the
     * horizontal centre.
     */
    private fun drawLeaves(canvas: Canvas) {
        if (leavesVisible.get()) {
            val sideLeafGap = CommonUtils.dp2px(context, 28.33f)
            val smallLeafSize = CommonUtils.dp2px(context, 7f)
            val middleLeafSize = CommonUtils.dp2px(context, 9.33f)

            // 左侧小叶
            canvas.save()
            canvas.translate(width / 2f - sideLeafGap, baseY - CommonUtils.dp2px(context, 21.67f))
            // leafProgress 60 gives scale 0.6; at 100 or more the leaf stays at full size in
            // oliveColor. The pivot (0, size) is the star's centre.
            val scale1 = if (leafProgress < 100) {
                leafPaint.color = Color.WHITE
                leafProgress / 100
            } else {
                leafPaint.color = oliveColor
                1f
            }
            canvas.scale(
                scale1, scale1, 0f, smallLeafSize
            )
            canvas.drawPath(createStarPath(CommonUtils.dp2px(context, 7f)), leafPaint)
            canvas.restore()

            // 中间大叶
            if (leafProgress > 100) {
                canvas.save()
                canvas.translate(width / 2f, baseY - CommonUtils.dp2px(context, 26.33f))
                val scale2 = if (leafProgress < 200) {
                    leafPaint.color = Color.WHITE
                    (leafProgress - 100) / 100
                } else {
                    leafPaint.color = oliveColor
                    1f
                }
                canvas.scale(
                    scale2, scale2, 0f, middleLeafSize
                )
                canvas.drawPath(createStarPath(CommonUtils.dp2px(context, 9.33f)), leafPaint)
                canvas.restore()
            }

            // 右侧小叶
            if (leafProgress > 200) {
                canvas.save()
                canvas.translate(width / 2f + sideLeafGap, baseY - CommonUtils.dp2px(context, 21.67f))
                val scale3 = if (leafProgress < 300) {
                    leafPaint.color = Color.WHITE
                    (leafProgress - 200) / 100
                } else {
                    leafPaint.color = oliveColor
                    1f
                }
                canvas.scale(
                    scale3, scale3, 0f, smallLeafSize
                )
                canvas.drawPath(createStarPath(CommonUtils.dp2px(context, 7f)), leafPaint)
                canvas.restore()
            }
        }
    }

    /**
     * 内角更钝，尖端更尖-锐
     */
    private fun createStarPath(size: Float): Path {
        val path = Path()
        // For size 7 the inner radius is 7 × sin 36° / cos 27° ≈ 4.62, giving innerOffset ≈ 2.10
        // and innerMove ≈ 4.12.
        val innerRadius = (size * sin(0.2 * PI) / cos(0.15 * PI))
        val innerOffset = (innerRadius * sin(0.15 * PI))
        val innerMove = (innerRadius * cos(0.15 * PI))
        // 从顶部尖点开始
        path.moveTo(0f, 0f)
        // Outer points lie on a circle of radius size centred at (0, size), so the star fills a
        // 2·size box with its top tip at the origin. Each inner point is the vector (innerOffset,
        // innerMove − size) from that centre, rotated by the same angle as its outer point.
        for (i in 0..4) {
            val outerAngle = i * (2 * PI / 5)
            // 外点（直接定义为尖端）
            path.lineTo(
                (size * sin(outerAngle)).toFloat(),
                (-size * cos(outerAngle) + size).toFloat()
            )
            // 内点（向中心收缩）
            path.lineTo(
                (innerOffset * cos(outerAngle) - (innerMove - size) * sin(outerAngle)).toFloat(),
                ((innerMove - size) * cos(outerAngle) + innerOffset * sin(outerAngle) + size).toFloat()
            )
        }
        path.close()
        return path
    }

    /**
     * Draw order is title, then branches, then leaves, so the leaves paint over the branches and
     * the branches over the title.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTitle(canvas)
        drawBranch(canvas)
        drawLeaves(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onSizeUpdated()
    }

    /**
     * Scales from initialScale to 1 over 900 ms. The first listener starts the title unblur when
     * the scale begins. The second reveals the branches and starts the grow sequence only when the
     * scale ends.
     */
    fun startScale(onShowNextBtnListener: OnShowNextBtnListener) {
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", initialScale, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", initialScale, 1.0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.duration = 900
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        // Sets the starting scale and a 10 px title blur before the first animated frame so the
        // title appears blurred and enlarged.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                this@BranchView.scaleX = initialScale
                this@BranchView.scaleY = initialScale

                var currentRadius = 100
                // 使用动画同步控制模糊消失
                textPaint.maskFilter = BlurMaskFilter(currentRadius / 10f, BlurMaskFilter.Blur.NORMAL)

                alpha = 1f
                invalidate()
                // Blur runs 600 ms, finishing 300 ms before the scale; the animated integer
                // divided by 10 is the blur radius in pixels.
                val blurAnimator = ValueAnimator.ofInt(100, 0)
                blurAnimator.duration = 900L - 300
                blurAnimator.addUpdateListener { animator ->
                    val blurRadius = animator.animatedValue as Int
                    // New mask filters are made only when the value has dropped by more than 20
                    // units. From 100 the first update comes at 79 (7.9 px), the next at 58 or
                    // below, then the final 0 clears the filter.
                    if (currentRadius - blurRadius > 20 || blurRadius == 0) {
                        currentRadius = blurRadius
                        val actualRadius = currentRadius / 10f
                        if (actualRadius == 0f) {
                            textPaint.maskFilter = null // 清除模糊
                        } else {
                            textPaint.maskFilter = BlurMaskFilter(actualRadius, BlurMaskFilter.Blur.NORMAL)
                        }
                        invalidate()
                    }
                }
                blurAnimator.start()
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        // Runs after the scale completes; only then is drawBranch allowed to draw and the grow
        // coroutine started.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                branchHidden = false
                startGrowAnimation(onShowNextBtnListener)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.start()
    }


    companion object {
    }
}
