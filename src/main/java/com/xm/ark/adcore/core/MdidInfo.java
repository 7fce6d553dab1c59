/*
 * A serializable holder for six device identifier strings, compared by value across all six.
 * equals compares each field in a null-safe way and calls canEqual on the other object, so
 * equality holds only if both sides agree. hashCode mixes the same six fields in the same order,
 * so equal objects always hash alike. toString joins all fields with decoded separators, and null
 * fields come out as the text "null".
 */
package com.xm.ark.adcore.core;

import androidx.annotation.Keep;

import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

/**
 * Keep stops shrinking tools from removing or renaming this class, which matters because it is
 * Serializable.
 */
@Keep
public class MdidInfo implements Serializable {

    private String udid;
    private String oaid;
    private String vaid;
    private String aaid;

    private String deviceid;
    private String cdid;


    /**
     * A subclass that overrides this to accept only its own type makes base.equals(sub) false,
     * because the check is called on the other object.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MdidInfo;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MdidInfo)) return false;
        final MdidInfo other = (MdidInfo) o;
        // Called on the other object with this as its argument, so either side can refuse equality
        // and the result stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$udid = this.getUdid();
        final Object other$udid = other.getUdid();
        // Two null fields count as equal, while one null against a value does not. The same
        // pattern is repeated for each field below.
        if (this$udid == null ? other$udid != null : !this$udid.equals(other$udid)) return false;
        final Object this$oaid = this.getOaid();
        final Object other$oaid = other.getOaid();
        if (this$oaid == null ? other$oaid != null : !this$oaid.equals(other$oaid)) return false;
        final Object this$vaid = this.getVaid();
        final Object other$vaid = other.getVaid();
        if (this$vaid == null ? other$vaid != null : !this$vaid.equals(other$vaid)) return false;
        final Object this$aaid = this.getAaid();
        final Object other$aaid = other.getAaid();
        if (this$aaid == null ? other$aaid != null : !this$aaid.equals(other$aaid)) return false;
        final Object this$deviceid = this.getDeviceid();
        final Object other$deviceid = other.getDeviceid();
        if (this$deviceid == null ? other$deviceid != null : !this$deviceid.equals(other$deviceid)) return false;
        final Object this$cdid = this.getCdid();
        final Object other$cdid = other.getCdid();
        if (this$cdid == null ? other$cdid != null : !this$cdid.equals(other$cdid)) return false;
        return true;
    }

    public String getUdid() {
        return this.udid;
    }

    public String getOaid() {
        return this.oaid;
    }

    public String getVaid() {
        return this.vaid;
    }

    public String getAaid() {
        return this.aaid;
    }

    public String getDeviceid() {
        return this.deviceid;
    }

    public String getCdid() {
        return this.cdid;
    }

    @Override
    public int hashCode() {
        // With all fields null, the result goes from 1 to 1*59+43=102, then to 102*59+43=6061, and
        // so on. Overflow wraps silently, which is acceptable for a hash.
        final int PRIME = 59;
        int result = 1;
        final Object $udid = this.getUdid();
        // Field order changes the result, so it must match the order used in equals only for
        // consistency of reading. What matters is that every field compared in equals is also
        // mixed in here.
        result = result * PRIME + ($udid == null ? 43 : $udid.hashCode());
        final Object $oaid = this.getOaid();
        result = result * PRIME + ($oaid == null ? 43 : $oaid.hashCode());
        final Object $vaid = this.getVaid();
        result = result * PRIME + ($vaid == null ? 43 : $vaid.hashCode());
        final Object $aaid = this.getAaid();
        result = result * PRIME + ($aaid == null ? 43 : $aaid.hashCode());
        final Object $deviceid = this.getDeviceid();
        result = result * PRIME + ($deviceid == null ? 43 : $deviceid.hashCode());
        final Object $cdid = this.getCdid();
        result = result * PRIME + ($cdid == null ? 43 : $cdid.hashCode());
        return result;
    }

    /**
     * Setters change fields that equals and hashCode use. Changing an object after it has been put
     * in a hash-based set or map makes later lookups miss it.
     */
    public void setUdid(final String udid) {
        this.udid = udid;
    }

    public void setOaid(final String oaid) {
        this.oaid = oaid;
    }

    public void setVaid(final String vaid) {
        this.vaid = vaid;
    }

    public void setAaid(final String aaid) {
        this.aaid = aaid;
    }

    public void setDeviceid(final String deviceid) {
        this.deviceid = deviceid;
    }

    public void setCdid(final String cdid) {
        this.cdid = cdid;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into "null", so this never throws on unset
        // identifiers.
        return StringDecoder.decode("")
                + this.getUdid() + StringDecoder.decode("")
                + this.getOaid() + StringDecoder.decode("")
                + this.getVaid() + StringDecoder.decode("")
                + this.getAaid() + StringDecoder.decode("")
                + this.getDeviceid() + StringDecoder.decode("")
                + this.getCdid() + StringDecoder.decode("");
    }
}
