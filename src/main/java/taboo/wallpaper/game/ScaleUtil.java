/*
 * Returns the scale that makes an image cover a view: 2000x1000 into 1080x1920 gives 1920/1000 =
 * 1.92, so the width overflows.
 */
package taboo.wallpaper.game;

public class ScaleUtil
{

	public static float computeFitScale(float viewW, float viewH, float imgW, float imgH) {

		float imgWidthHeightRatio = imgW / imgH;
		float viewWidthHeightRatio = viewW / viewH;

		if (imgWidthHeightRatio > viewWidthHeightRatio) {
			return (viewH / imgH);
		} else {
			return (viewW / imgW);
		}
	}
}
