/*
 * Plain data holders for a bid request, serialized by fastjson under the JSON keys named in each
 * @JSONField annotation. The keys follow OpenRTB bid request naming, with nested types for
 * impressions, app, device, geo and extension fields. Fields marked @Nullable, or held as boxed
 * Integer or Boolean, may stay null. Fastjson leaves null fields out of the output by default,
 * while primitive int fields are always written, as 0 when unset.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * The top-level request: one id, a list of impressions, and app, device and extension objects.
 */
public class BidRequest {

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "imp")
    public List<Impression> imp;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "ext")
    public BidExt ext;

    /**
     * Optional list of currency codes; null leaves the "cur" key out.
     */
    @JSONField(name = "cur")
    @Nullable
    public List<String> cur;

    /**
     * One ad slot being bid on, identified by tag id and impression id, with an optional video
     * spec.
     */
    public static class Impression {
        @JSONField(name = "tagid")
        public String tagId;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;

        @JSONField(name = "id")
        public String id;

        @JSONField(name = "video")
        @Nullable
        public Video video;

        /**
         * minDuration and maxDuration are boxed so they can be omitted, while h and w are
         * primitives and are always sent.
         */
        public static class Video {
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;

            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;

            @JSONField(name = "h")
            public int h;

            @JSONField(name = "w")
            public int w;
        }
    }

    /**
     * Identifies the requesting app by bundle and id, with an optional display name.
     */
    public static class App {
        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "id")
        public String id;

        @JSONField(name = "name")
        @Nullable
        public String name;
    }

    /**
     * Describes the requesting device: OS, user agent, make and model, advertising and network
     * identifiers, screen size, language and optional location.
     */
    public static class Device {
        @JSONField(name = "os")
        @Nullable
        public String os = StringDecoder.decode("");

        @JSONField(name = "osv")
        @Nullable
        public String osv;

        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;

        @JSONField(name = "ua")
        public String ua;

        @JSONField(name = "make")
        @Nullable
        public String make;

        @JSONField(name = "model")
        @Nullable
        public String model;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "geo")
        @Nullable
        public Geo geo;

        /**
         * Primitive int, so it is sent as 0 when never set.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "language")
        @Nullable
        public String language;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "ext")
        public DeviceExt ext;

        /**
         * Android-specific identifiers and time zone, nested under the device's "ext" key.
         */
        public static class DeviceExt {
            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;
        }

        /**
         * Latitude and longitude are held as strings; longitude is written under the key "long".
         */
        public static class Geo {
            @JSONField(name = "lat")
            public String latitude;

            @JSONField(name = "long")
            public String longitude;

            @JSONField(name = "country")
            public String country;
        }
    }

    /**
     * Request-level flags; the Boolean fields are tri-state, and null leaves the key out rather
     * than sending false.
     */
    public static class BidExt {
        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;

        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;

        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean supportSplashZoomout;

        @JSONField(name = "opensdk_ver")
        @Nullable
        public String openSdkVersion;

        @JSONField(name = "buyer_id")
        public String buyerId;
    }
}
