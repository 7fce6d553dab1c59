/*
 * Lazily builds a single StatDatabase for the current process and hands out its DAO. The database
 * file name is a fixed prefix plus the process name after two text replacements, so processes with
 * different names open different files. All access goes through the static getters, which create
 * the holder once under a class lock.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;

import androidx.room.Room;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

public class StatDatabaseHolder {
    /**
     * Volatile, so the double-checked locking in getDatabase hands a fully built holder to other
     * threads.
     */
    private static volatile StatDatabaseHolder instance;

    private final StatDatabase database;

    private StatDatabaseHolder() {
        IModuleSceneAdService instance = ModuleService.getService(IModuleSceneAdService.class);
        Context applicationContext = instance.getApplicationContext();
        String curProcessName = AppUtils.getCurProcessName(applicationContext);
        // The process name lookup may give null; the package name is used instead, so the file
        // name is never built from null.
        if (curProcessName == null) {
            curProcessName = applicationContext.getPackageName();
        }
        curProcessName = curProcessName
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        String prefix = StringDecoder.decode("");
        // The configuration's name, which StatDatabase_Impl later passes to the open helper, is
        // this prefix plus process name.
        database = Room.databaseBuilder(applicationContext, StatDatabase.class, prefix + curProcessName).build();
    }

    public static StatDao getStatDao() {
        return getDatabase().getStatDao();
    }

    public static StatDatabase getDatabase() {
        // The first check skips the lock once the holder exists. The second check, inside the
        // lock, stops two threads that both saw null from building two databases on the same file.
        if (instance == null) {
            synchronized (StatDatabaseHolder.class) {
                if (instance == null) {
                    instance = new StatDatabaseHolder();
                }
            }
        }
        return instance.database;
    }
}
