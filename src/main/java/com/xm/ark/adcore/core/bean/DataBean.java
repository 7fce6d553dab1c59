/*
 * Holds one record made of a label, a source, an amount, a tag and a timestamp, with a getter and
 * a setter for each field. equals and hashCode both read the same five fields through the getters,
 * so instances that are equal produce the same hash. equals calls canEqual on the other object,
 * which lets a subclass refuse to be equal to a plain DataBean. toString joins the five getter
 * results, with decoded text pieces placed between them.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

public class DataBean {

        private String label;
        private String source;
        private double amount;
        private String tag;
        private long timestamp;

        /**
         * Returns true for any DataBean or subclass instance. equals calls this on the other
         * object rather than on itself, so a subclass that narrows it to its own type makes
         * equality fail in both directions, not just one, which keeps equals symmetric.
         */
        protected boolean canEqual(Object other) {
                boolean sceneParams = other instanceof DataBean;
                if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                }
                return sceneParams;
        }

        @Override
        public boolean equals(Object o) {
                // A reference match returns at once and skips every field comparison.
                if (o == this) return true;
                if (!(o instanceof DataBean)) return false;
                DataBean other = (DataBean) o;
                if (!other.canEqual(this)) return false;
                // Double.compare is used instead of ==, so two NaN amounts count as equal and 0.0
                // differs from -0.0. This matches the bit-based hashing of the amount in hashCode.
                if (Double.compare(this.getAmount(), other.getAmount()) != 0) return false;
                if (this.getTimestamp() != other.getTimestamp()) return false;
                Object this$label = this.getLabel();
                Object other$label = other.getLabel();
                // Null-safe comparison: two null labels are equal, while a null and a non-null
                // label are not. The same pattern is repeated for source and tag.
                if (this$label == null ? other$label != null : !this$label.equals(other$label)) return false;
                Object this$source = this.getSource();
                Object other$source = other.getSource();
                if (this$source == null ? other$source != null : !this$source.equals(other$source)) return false;
                Object this$tag = this.getTag();
                Object other$tag = other.getTag();
                if (this$tag == null ? other$tag != null : !this$tag.equals(other$tag)) return false;
                return true;
        }

        @Override
        public int hashCode() {
                // Folds the fields in the same order as equals, using multiplier 59. Each long is
                // reduced to an int by XOR of its high and low 32 bits. For example, a timestamp
                // of 0x1_00000002 contributes 1 ^ 2 = 3.
                int PRIME = 59;
                int result = 1;
                long $amount = Double.doubleToLongBits(this.getAmount());
                result = result * PRIME + (int) ($amount >>> 32 ^ $amount);
                long $timestamp = this.getTimestamp();
                result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
                Object $label = this.getLabel();
                // A null field contributes the fixed value 43, so beans with null fields still
                // hash the same way every time.
                result = result * PRIME + ($label == null ? 43 : $label.hashCode());
                Object $source = this.getSource();
                result = result * PRIME + ($source == null ? 43 : $source.hashCode());
                Object $tag = this.getTag();
                result = result * PRIME + ($tag == null ? 43 : $tag.hashCode());
                return result;
        }

        public String getLabel() {
                if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                }
                return label;
        }

        public void setLabel(String label) {
                // Stores the value as given with no validation, so null and empty strings are both
                // accepted.
                this.label = label;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                }
        }

        public String getSource() {
                if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                }
                return source;
        }

        public double getAmount() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                }
                return amount;
        }

        public String getTag() {
                if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                }
                return tag;
        }

        public void setSource(String source) {
                this.source = source;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                }
        }

        /**
         * Any double is accepted, including NaN and the infinities. equals still treats two NaN
         * amounts as equal.
         */
        public void setAmount(double amount) {
                this.amount = amount;
                if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                }
        }

        public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
                if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                }
        }

        public long getTimestamp() {
                if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                }
                return timestamp;
        }

        public void setTag(String tag) {
                this.tag = tag;
                if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                }
        }

        @Override
        public String toString() {
                // Null fields appear as the text null, and the amount is shown in Double's default
                // decimal form.
                return com.obraren.step_obraren.StringDecoder.decode("") + getLabel()
                        + com.obraren.step_obraren.StringDecoder.decode("") + getSource()
                        + com.obraren.step_obraren.StringDecoder.decode("") + getAmount()
                        + com.obraren.step_obraren.StringDecoder.decode("") + getTag()
                        + com.obraren.step_obraren.StringDecoder.decode("") + getTimestamp()
                        + com.obraren.step_obraren.StringDecoder.decode("");
        }
}
