package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import app.util3.AppUtils;

import com.google.android.material.resources.MaterialAttributes;

import in.soltazo.partnerconnect.eaglecoats.R;

public final class ElevationOverlay {

    /** Color value meaning that no color is set. */
    private static final int TRANSPARENT = Color.TRANSPARENT;

    /** Alpha of the accent color composited over the overlay color. */
    public static final int overlayInset = (int) Math.round(20 * 0.255D);

    /**
     * Display density, used to turn the pixel elevation into a density-independent value.
     */
    public final float density;

    /** Whether the elevation overlay color should be drawn inside views. */
    public final boolean enabled;

    /** If enabled, the color to draw as elevation overlay. */
    public final int overlayColor;

    /** If enabled, the color to draw as accent on elevation overlay. */
    public final int accentColor;

    /** The color of the surface on which elevation overlays are drawn. */
    public final int surfaceColor;


    /**
     * Creates an instance configured according to the context's current theme.
     *
     * @param context Any context.
     */
    public ElevationOverlay(Context context) {
        // Falls back to false; the three colors below fall back to TRANSPARENT, which also means
        // "unset" for the accent.
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = AppUtils.resolveColor(context, R.attr.elevationOverlayColor, TRANSPARENT);
        this.accentColor = AppUtils.resolveColor(context, R.attr.elevationOverlayAccentColor, TRANSPARENT);
        this.surfaceColor = AppUtils.resolveColor(context, R.attr.colorSurface, TRANSPARENT);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Overlays the given surface color with an elevation overlay if enabled, using the given
     * elevation to blend the overlay color with the surface color and with the accent color
     * composited if present.
     *
     * @param surfaceColor The color of the surface onto which elevation overlay is drawn.
     * @param elevation The elevation in pixels.
     *
     * @return The color of the surface with elevation overlay.
     */
    public final int compositeOverlay(int surfaceColor, float elevation) {
        // Only a color that matches the theme's colorSurface at full alpha gets the overlay;
        // any other input is returned as given.
        if (enabled && ColorUtils.setAlphaComponent(surfaceColor, 255) == this.surfaceColor) {
            // Compute the desired alpha, and then the overlay color for that alpha, and finally
            // blend those.
            float fL = 0;
            // A density or elevation of zero or less leaves the alpha at 0. Example: elevation
            // equal to density gives log1p(1) = 0.693, then (4.5 * 0.693 + 2) / 100 = 0.051. The
            // result is capped at 1.
            if (!(density <= 0) && !(elevation <= 0)) {
                float fL1 = (float) Math.log1p(elevation / density);
                fL = Math.min(((4.5f * fL1) + 2) / 100, 1);
            }

            float overlayAlpha = fL;

            // Read before blending so the last step can reapply the caller's alpha.
            int backgroundAlpha = Color.alpha(surfaceColor);
            surfaceColor = AppUtils.layerColor(overlayAlpha, ColorUtils.setAlphaComponent(surfaceColor, 255), overlayColor);

            // Composite the accent color, if set, over the overlaid color.
            if ((overlayAlpha > 0.0f) && (accentColor != TRANSPARENT)) {
                surfaceColor = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(accentColor, overlayInset), surfaceColor);
            }
            surfaceColor = ColorUtils.setAlphaComponent(surfaceColor, backgroundAlpha);
        }

        return surfaceColor;
    }

}
