package unnamed

import android.view.View
import android.view.ViewTreeObserver

import net.melnorex.app.R
import net.melnorex.app.ui.activities.AVerifyEmail
import net.melnorex.app.ui.activities.AWelcome
import net.melnorex.app.ui.activities.ToolbarActivity

/**
 * Resizes the header once layout sizes are known. Mode 0 expects an AVerifyEmail caller and any
 * other mode an AWelcome; a caller of the wrong type throws ClassCastException.
 */
class LayoutHeightAdjuster(@JvmField val caller: ToolbarActivity, @JvmField val mode: Byte) :
	ViewTreeObserver.OnGlobalLayoutListener {

	override fun onGlobalLayout() {
		when (mode.toInt()) {
			0x00 -> {
				// AVerifyEmail: Adjust header section height and the max height of its image
				val verifyEmail = caller as AVerifyEmail
				val r = AVerifyEmail.defaultIndex
				val binding = verifyEmail.binding
				val rootHeight = binding.container.height
				val contentWidth = binding.content.width
				// Before the first layout pass both sizes are 0, so measuring here would use a
				// zero width and produce a zero header.
				if (rootHeight == 0 || contentWidth == 0) return

				// Measure content height for wrapping
				binding.content.measure(
					View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
				)

				// Get dimensions and padding
				val resources = verifyEmail.resources
				val maxTranslucentHeight =
					resources.getDimensionPixelSize(R.dimen.verify_email_translucent_view_height_maximum)
				val minTranslucentHeight =
					resources.getDimensionPixelSize(R.dimen.verify_email_translucent_view_height_minimum)
				val contentTopPadding = binding.header.paddingTop
				val contentBottomPadding = binding.header.paddingBottom
				val totalPadding = contentTopPadding + contentBottomPadding

				// Calculate desired header height (37% of root height, limited by the space left by the content, at least the minimum plus padding)
				var desiredBackgroundHeight = (rootHeight * 0.37f).toInt()
				// The minimum is applied last, so it wins over the content limit. Example: root
				// 2000 and content 1400 give 740, then a cap of 600, then at least minimum plus
				// padding.
				desiredBackgroundHeight = desiredBackgroundHeight
					.coerceAtMost(rootHeight - binding.content.measuredHeight)
					.coerceAtLeast(minTranslucentHeight + totalPadding)

				// Update header height
				val backgroundLayoutParams = binding.header.layoutParams
				// Assigning layoutParams requests a new layout, which fires this listener again,
				// so writing only on change avoids an endless loop.
				if (backgroundLayoutParams.height != desiredBackgroundHeight) {
					backgroundLayoutParams.height = desiredBackgroundHeight
					binding.header.layoutParams = backgroundLayoutParams
				}

				// Calculate desired image height within the header, between the minimum and maximum
				var desiredContentHeight = minOf(maxTranslucentHeight, desiredBackgroundHeight - totalPadding)
				// Example: header 600 with 40 padding leaves 560, which is capped at the maximum
				// and raised to the minimum if smaller.
				desiredContentHeight = desiredContentHeight.coerceAtLeast(minTranslucentHeight)

				// Update image max height
				if (binding.headerImage.maxHeight != desiredContentHeight) {
					binding.headerImage.maxHeight = desiredContentHeight
				}
			}

			else -> {
				// AWelcome: Adjust header height based on content size
				val welcome = caller as AWelcome
				val r = AWelcome.defaultIndex
				val binding = welcome.binding
				val backgroundHeight = binding.container.height - binding.container.paddingTop - binding.container.paddingBottom
				val contentWidth = binding.content.width
				// Padding can exceed the container height, so a negative usable height is also
				// rejected.
				if (backgroundHeight <= 0 || contentWidth == 0) return

				// Measure content height for wrapping
				binding.content.measure(
					View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
				)

				// Calculate desired header height
				val minTranslucentHeight = welcome.resources.getDimensionPixelSize(R.dimen.welcome_translucent_view_height_minimum)
				// Unlike mode 0, the minimum here includes no padding. Example: 1000 usable gives
				// 580, which is capped at 1000 minus the content height.
				var desiredHeight = (backgroundHeight * 0.58f).toInt()
				desiredHeight = desiredHeight
					.coerceAtMost(backgroundHeight - binding.content.measuredHeight)
					.coerceAtLeast(minTranslucentHeight)

				// Update header height
				val translucentLayoutParams = binding.header.layoutParams
				if (translucentLayoutParams.height != desiredHeight) {
					translucentLayoutParams.height = desiredHeight
					binding.header.layoutParams = translucentLayoutParams
				}
			}
		}
	}
}
