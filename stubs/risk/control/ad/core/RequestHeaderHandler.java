/*
 * Stand-in for the reward-ad risk SDK (risk.control.ad.core), which is not served: gets the angles
 * that the gyroscope listener works out.
 */
package risk.control.ad.core;

public interface RequestHeaderHandler {
    void onAngleXChanged(int angleX, int angleY, int angleZ);
}
