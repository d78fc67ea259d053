package net.melnorex.app.ui.views

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Property
import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import kotlin.math.max

/// Image view that scales its drawable to fill the view and positions it by a focus point.
class ExtendedImageView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null) : ShapeableImageView(context, attributes) {

    /// Sealed interface used to represent the available display modes
    sealed interface ExtendedImageViewMode

    class ExtendedImageViewModeFit : ExtendedImageViewMode

    /// Crop and scale the image to fill the view, placing the overflow by the given fractions
    class ExtendedImageViewModeCrop(val fractionX: Float, val fractionY: Float) : ExtendedImageViewMode

    /// Evaluator between two matrices; interpolation is not implemented, so evaluating always throws
    private class MatrixInterpolatorEvaluator : TypeEvaluator<Matrix> {
        override fun evaluate(fraction: Float, start: Matrix, end: Matrix): Matrix {
            start.getValues(null)
            end.getValues(null)

            throw NullPointerException()
        }
    }

    /// Property giving access to the image matrix of an image view
    private class MatrixPropertyAnimator : Property<ImageView, Matrix>(null, null) {
        override fun get(v: ImageView): Matrix {
            return v.imageMatrix
        }

        override fun set(v: ImageView, value: Matrix) {
            v.imageMatrix = value
        }
    }

    companion object {}

    init {
        // The drawable is placed only through imageMatrix, which takes effect only with the MATRIX
        // scale type.
        scaleType = ScaleType.MATRIX
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateImageMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateImageMatrix()
    }

    /**
     * Recomputed on size, drawable or focus changes. It does nothing until both the padded view
     * size and the drawable size are positive.
     */
    private fun updateImageMatrix() {
        // Stop animation, if currently in progress
        cropAnimator?.let { animator ->
            if (animator.isRunning) {
                animator.cancel()
                cropAnimator = null
            }
        }

        val drawable = drawable ?: return

        val vw = width - paddingLeft - paddingRight
        val vh = height - paddingTop - paddingBottom
        val dw = drawable.intrinsicWidth
        val dh = drawable.intrinsicHeight

        // A drawable with no intrinsic size reports -1, so it is left without a matrix.
        if (vw <= 0 || vh <= 0 || dw <= 0 || dh <= 0) {
            return
        }

        val matrix = android.graphics.Matrix()
        val mode = cropMode

        // Scale up to cover view
        val scaleX = vw.toFloat() / dw
        val scaleY = vh.toFloat() / dh
        // The larger factor covers both axes. Example: view 100x100, drawable 200x100 gives 0.5
        // and 1, so scale is 1 and the width overflows by 100.
        val scale = max(scaleX, scaleY)

        // Calculate image size relative to view after scaling to cover
        val scaledWidth = dw * scale
        val scaledHeight = dh * scale

        // Offset the overflow by the focus fractions
        val dx = (vw - scaledWidth) * mode.fractionX
        // Overflow is zero or negative. Fraction 0 keeps the left/top edge, and 1 shows the
        // right/bottom edge. With overflow -100 and fractionX 0.5, dx is -50, which centres the
        // image.
        val dy = (vh - scaledHeight) * mode.fractionY

        // Apply scale and translation
        matrix.setScale(scale, scale)
        // Rounded to whole pixels, so edges do not land between pixels.
        matrix.postTranslate(Math.round(dx).toFloat(), Math.round(dy).toFloat())
        imageMatrix = matrix
    }

    fun setCropFocus(value: PointF) {
        val mode = ExtendedImageViewModeCrop(value.x, value.y)
        // The focus works only through the matrix, so the scale type is set again in case a caller
        // changed it.
        scaleType = ScaleType.MATRIX

        if (cropMode == mode) {
            return
        }

        cropMode = mode
        updateImageMatrix()
    }

    private var cropAnimator: ObjectAnimator? = null
    /**
     * The default focus (0, 0) shows the top-left part of an overflowing image.
     */
    private var cropMode: ExtendedImageViewModeCrop = ExtendedImageViewModeCrop(0f, 0f)
}
