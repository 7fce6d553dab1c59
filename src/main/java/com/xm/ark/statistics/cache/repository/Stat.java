/*
 * Room entity for cached statistics events. The unique index on session_id makes a second row with
 * the same sessionId a conflict, which the inserting DAO's strategy resolves. id left at 0 is
 * assigned by SQLite on insert.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 统计缓存数据（表 table_stat_event 的一行）
 */
@Entity(tableName = "table_stat_event", indices = {@Index(value = "session_id", unique = true)})
public class Stat {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    /** 事件对应的 sessionId */
    @ColumnInfo(name = "session_id")
    public String sessionId;

    @ColumnInfo(name = "event_name")
    public String eventName;

    /** 事件数据内容（json） */
    @ColumnInfo(name = "content")
    public String content;

    /** 缓存时间 */
    @ColumnInfo(name = "stat_cache_time")
    public long statCacheTime;

    /** 是否正在上传 */
    @ColumnInfo(name = "is_upload")
    public boolean uploadEnable;

    /** 是否已上传成功 */
    @ColumnInfo(name = "uploaded")
    public boolean uploadSuccess;
}
