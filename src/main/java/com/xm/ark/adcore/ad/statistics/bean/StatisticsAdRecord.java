/*
 * Mutable record that pairs an ad's id, position, priority and attached StatisticsAdBean with two
 * long counters and loaded/clicked flags. Callers fill it through setters and read it back through
 * getters. Every field starts at its Java default (zero, false or null) until set. Equality,
 * hashing and the string form all read the fields through the getters rather than directly, so a
 * subclass that overrides a getter changes all three consistently.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

/**
 * There is no constructor or validation, so any combination of values, including negative counters
 * or a null id, can be stored and compared.
 */
public class StatisticsAdRecord {
    private long timestamp;
    private long elapsedMillis;
    private int adPosition;
    private int priority;
    private String adId;
    private StatisticsAdBean adData;
    private boolean  loaded;
    private boolean  clicked;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Accepts this class and any subclass. Equals calls it on the other object, so a subclass can
     * override it to refuse plain records and keep equality symmetric.
     */
    protected boolean canEqual(Object other) {
        boolean result = other instanceof StatisticsAdRecord;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Compares the cheap primitive fields first and returns on the first mismatch, then compares
     * the two reference fields null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatisticsAdRecord)) {
            return false;
        }
        StatisticsAdRecord other = (StatisticsAdRecord) o;
        // The check is reversed, asking the other object whether it accepts this one. That way a
        // subclass with a stricter canEqual rejects the comparison from either side.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getTimestamp() != other.getTimestamp()) {
            return false;
        }
        if (getElapsedMillis() != other.getElapsedMillis()) {
            return false;
        }
        if (getAdPosition() != other.getAdPosition()) {
            return false;
        }
        if (getPriority() != other.getPriority()) {
            return false;
        }
        if (isLoaded() != other.isLoaded()) {
            return false;
        }
        if (isClicked() != other.isClicked()) {
            return false;
        }
        String thisAdId = getAdId();
        String otherAdId = other.getAdId();
        // Two null ids count as equal. A null id against a non-null id is unequal, and this avoids
        // calling equals on null.
        if (thisAdId == null ? otherAdId != null : !thisAdId.equals(otherAdId)) {
            return false;
        }
        StatisticsAdBean thisAdData = getAdData();
        StatisticsAdBean otherAdData = other.getAdData();
        // Delegates to StatisticsAdBean.equals, so record equality is only as deep as that class's
        // own equality.
        if (thisAdData == null ? otherAdData != null : !thisAdData.equals(otherAdData)) {
            return false;
        }
        return true;
    }

    /**
     * Uses exactly the fields that equals compares, so equal records always produce equal hashes.
     * Each step multiplies the running result by 59 and adds the next field's contribution.
     * Booleans map to 79 or 97, and nulls map to 43.
     */
    @Override
    public int hashCode() {
        long timestampValue = getTimestamp();
        long elapsedValue = getElapsedMillis();
        int result = 1;
        // Folds the 64-bit value into 32 bits by XOR-ing its halves. For example, 0x100000002
        // gives 0x100000002 ^ 0x1 = 0x100000003, which truncates to 3.
        result = result * 59 + (int) (timestampValue ^ (timestampValue >>> 32));
        result = result * 59 + (int) (elapsedValue ^ (elapsedValue >>> 32));
        result = result * 59 + getAdPosition();
        result = result * 59 + getPriority();
        result = result * 59 + (isLoaded() ? 79 : 97);
        result = result * 59 + (isClicked() ? 79 : 97);
        String adIdValue = getAdId();
        result = result * 59 + (adIdValue == null ? 43 : adIdValue.hashCode());
        StatisticsAdBean adDataValue = getAdData();
        // The bean's hash must agree with its equals, or records that are equal could still hash
        // differently.
        return result * 59 + (adDataValue != null ? adDataValue.hashCode() : 43);
    }

    public StatisticsAdBean getAdData() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adData;
    }

    public boolean isLoaded() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public long getElapsedMillis() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return elapsedMillis;
    }

    public void setPriority(int priority) {
        this.priority = priority;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getAdPosition() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adPosition;
    }

    public void setAdId(String adId) {
        this.adId = adId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public long getTimestamp() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return timestamp;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
        for (int i = 0; i < 10; i++) {}
    }

    public void setElapsedMillis(long elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getAdId() {
        for (int i = 0; i < 10; i++) {}
        return adId;
    }

    public void setAdData(StatisticsAdBean adData) {
        this.adData = adData;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getPriority() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return priority;
    }

    public boolean isClicked() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return clicked;
    }

    /**
     * Joins each field value between decoded label strings. Under Java string concatenation, a
     * null adId or adData appears as the text "null" instead of throwing an exception.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("")
                + getTimestamp() + StringDecoder.decode("")
                + getElapsedMillis() + StringDecoder.decode("") + getAdPosition()
                + StringDecoder.decode("") + getPriority()
                + StringDecoder.decode("") + getAdId()
                + StringDecoder.decode("") + getAdData()
                + StringDecoder.decode("") + isLoaded()
                + StringDecoder.decode("") + isClicked()
                + StringDecoder.decode("");
    }
}
