package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

import com.obraren.step_obraren.StringDecoder;

class LogLevelGate {
   private final boolean active;
   private final boolean debugOnly;
   private int level;
   private final int defaultLevel;

   LogLevelGate() {
      this.defaultLevel = 100;
      this.level = 100;
      this.debugOnly = false;
      this.active = true;
      this.loadLevel();
   }

   private synchronized void loadLevel() {
      String value = StringDecoder.decode("");
      if (value != null) {
         if (value.equals(StringDecoder.decode(""))) {
            level = Log.ASSERT;
         } else if (value.equals(StringDecoder.decode(""))) {
            level = Log.ERROR;
         } else if (value.equals(StringDecoder.decode(""))) {
            level = Log.WARN;
         } else if (value.equals(StringDecoder.decode(""))) {
            level = Log.INFO;
         } else if (value.equals(StringDecoder.decode(""))) {
            level = Log.DEBUG;
         } else if (value.equals(StringDecoder.decode(""))) {
            level = Log.VERBOSE;
         }
      }
   }

   final boolean isLoggable(int level) {
      return level >= this.level;
   }
}
