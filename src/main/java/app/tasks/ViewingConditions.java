/*
 * Holder of viewing-condition parameters in final fields, with one shared DEFAULT built at class
 * load from a white point, a 3x3 matrix and a luminance read from n0_2. The static block maps the
 * white point through the matrix, derives per-channel scaling, a luminance adaptation level and
 * compressed channel responses, then passes them to the constructor.
 */
package app.tasks;

import com.google.android.gms.internal.measurement.n0_2;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float adaptationRoot;
    public final float achromaticResponse;
    public final float baseNonlinearity;
    public final float brightnessInduction;
    public final float chromaticBrightnessInduction;
    public final float chromaticInduction;
    public final float luminanceAdaptation;
    public final float luminanceRatio;
    public final float[] rgbFactors;
    public final float surroundImpact;

    // Precomputed default conditions from the white point and adapting luminance
    static {
        float[] whitePoint = n0_2.w;
        float adaptingLuminance = (float) ((n0_2.i0() * 63.66197723675813d) / 100.0d);
        float[][] matrix = n0_2.u;
        // Each response is one matrix row dotted with the white point.
        float rgbResponseRed = (matrix[0][0] * whitePoint[0]) + (matrix[0][1] * whitePoint[1]) + (matrix[0][2] * whitePoint[2]);
        float rgbResponseGreen = (matrix[1][0] * whitePoint[0]) + (matrix[1][1] * whitePoint[1]) + (matrix[1][2] * whitePoint[2]);
        float rgbResponseBlue = (matrix[2][0] * whitePoint[0]) + (matrix[2][1] * whitePoint[1]) + (matrix[2][2] * whitePoint[2]);
        // The comparison is on the constant 1.0, so the first branch always applies and the factor
        // is about 0.69.
        float surroundFactor = 1.0f >= 0.9d ? 0.100000046f + 0.59f : 0.12999998f + 0.525f;
        float rgbMix = (1.0f - ((float) Math.exp(((-adaptingLuminance) - 42.0f) / 92.0f)) * 0.2777778f) * 1.0f;
        float rgbMixClamped = rgbMix > 1.0d ? 1.0f : rgbMix < 0.0d ? 0.0f : rgbMix;
        // Each factor blends 100 / response and 1 by the clamped mix: with mix 1 a response of 50
        // gives 2, with mix 0 every factor is 1.
        float[] rgbFactorValues = {((100.0f / rgbResponseRed) * rgbMixClamped) + 1.0f - rgbMixClamped, ((100.0f / rgbResponseGreen) * rgbMixClamped) + 1.0f - rgbMixClamped, ((100.0f / rgbResponseBlue) * rgbMixClamped) + 1.0f - rgbMixClamped};
        float k = 1.0f / ((5.0f * adaptingLuminance) + 1.0f);
        float kFourth = k * k * k * k;
        float oneMinusKFourth = 1.0f - kFourth;
        // k^4 weights a linear luminance term against a cube-root term, so a larger luminance
        // shrinks k and shifts weight to the cube-root part.
        float fl = (0.1f * oneMinusKFourth * oneMinusKFourth * (float) Math.cbrt(adaptingLuminance * 5.0d)) + (kFourth * adaptingLuminance);
        float luminanceRatio = n0_2.i0() / whitePoint[1];
        float baseExponent = ((float) Math.sqrt(luminanceRatio)) + 1.48f;
        float base = 0.725f / ((float) Math.pow(luminanceRatio, 0.2d));
        float[] rgbAdapted = new float[3];
        rgbAdapted[0] = (float) Math.pow((rgbFactorValues[0] * fl * rgbResponseRed) / 100.0d, 0.42d);
        rgbAdapted[1] = (float) Math.pow((rgbFactorValues[1] * fl * rgbResponseGreen) / 100.0d, 0.42d);
        float adaptedBlue = (float) Math.pow((rgbFactorValues[2] * fl * rgbResponseBlue) / 100.0d, 0.42d);
        rgbAdapted[2] = adaptedBlue;
        float adaptedRed = rgbAdapted[0];
        float adaptedGreen = rgbAdapted[1];
        // Argument order matters: base fills both induction fields, chromaticInduction is fixed at
        // 1, adaptationRoot is fl to the 0.25, and the achromatic sum weights compressed red 2,
        // green 1 and blue 0.05 before scaling by base.
        DEFAULT = new ViewingConditions(luminanceRatio, ((((400.0f * adaptedBlue) / (adaptedBlue + 27.13f)) * 0.05f) + ((((adaptedRed * 400.0f) / (adaptedRed + 27.13f)) * 2.0f) + ((adaptedGreen * 400.0f) / (adaptedGreen + 27.13f)))) * base, base, base, surroundFactor, 1.0f, rgbFactorValues, fl, (float) Math.pow(fl, 0.25d), baseExponent);
    }

    public ViewingConditions(float luminanceRatio, float achromaticResponse, float brightnessInduction, float chromaticBrightnessInduction, float surroundImpact, float chromaticInduction, float[] rgbFactors, float luminanceAdaptation, float adaptationRoot, float baseNonlinearity) {
        this.luminanceRatio = luminanceRatio;
        this.achromaticResponse = achromaticResponse;
        this.brightnessInduction = brightnessInduction;
        this.chromaticBrightnessInduction = chromaticBrightnessInduction;
        this.surroundImpact = surroundImpact;
        this.chromaticInduction = chromaticInduction;
        this.rgbFactors = rgbFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.adaptationRoot = adaptationRoot;
        this.baseNonlinearity = baseNonlinearity;
    }
}
