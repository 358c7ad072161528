/*
 * Registers a feature under the shared job feature name that depends on three other features, and
 * passes its own logger to the base class; build returns a new instance typed as a FeatureFactory.
 */
package app.consent.payload;

import java.util.Arrays;

import app.logging.ClassLogger;
import feature.Feature;
import feature.FeatureFactory;
import feature.JobConstants;
import logging.Diagnostics;

public final class PayloadConsentFeature extends Feature {

    public static final String NAME = JobConstants.FEATURE_NAME;

    public static final ClassLogger LOGGER = Diagnostics.getInstance().buildClassLogger("Tracker", PayloadConsentFeature.NAME);

    public PayloadConsentFeature() {
        super(NAME, Arrays.asList(JobConstants.REQUIRED_FEATURE_1, JobConstants.REQUIRED_FEATURE_2, JobConstants.REQUIRED_FEATURE_3), LOGGER);
    }

    public static FeatureFactory build() {
        return new PayloadConsentFeature();
    }

}
