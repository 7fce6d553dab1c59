package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

import com.obraren.step_obraren.StringDecoder;

/**
 * 日志工具
 */
public final class CrashLogger {

   private static LogLevelGate levelGate = new LogLevelGate();
   public static final String tag = StringDecoder.decode("");

   private static final String buildMessage(String message, Object caller) {
      StringBuilder builder = new StringBuilder(StringDecoder.decode(""));

      try {
         if (caller != null) {

            builder.append(caller.getClass().getName());
            builder.append(StringDecoder.decode(""));
            builder.append(new Exception().getStackTrace()[2].getMethodName());
            builder.append(StringDecoder.decode(""));
         }

         builder.append(message);
      } catch (Exception e) {
      }

      return builder.toString();
   }

   public static final void logError(String tag, String message, Object caller) {
      if (levelGate.isLoggable(Log.ERROR)) {
         buildMessage(tag, caller);
      }

   }

   public static final String stackTraceOf(Throwable throwable) {
      return Log.getStackTraceString(throwable);
   }

   public static final void logDebug(String tag, String message) {
      if (levelGate.isLoggable(Log.DEBUG)) {
         buildMessage(tag, (Object) null);
      }

   }

   public static final void logException(String tag, String message, Throwable throwable) {
      if (levelGate.isLoggable(Log.ERROR)) {
         buildMessage(tag, (Object) null);
      }

   }

   public static final void logInfo(String tag, String message, Object caller) {
      if (levelGate.isLoggable(Log.INFO)) {
         buildMessage(tag, caller);
      }

   }
}
