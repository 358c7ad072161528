/*
 * Three fixed size factors, 0.5, 1.0 and 1.5, each readable through getMultiplier.
 */
package app.image.request;

public enum SizeMultiplier {
    LOW(0.5f),
    NORMAL(1.0f),
    HIGH(1.5f);

    private final float multiplier;

    SizeMultiplier(float multiplier) {
        this.multiplier = multiplier;
    }

    public float getMultiplier() {
        return multiplier;
    }
}
