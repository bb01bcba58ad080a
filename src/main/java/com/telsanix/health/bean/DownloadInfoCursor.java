/*
 * Writes DownloadInfo objects into the ObjectBox store. The column ids are read once from
 * DownloadInfoEntity, and put passes every field to the native cursor in two collect calls. The
 * first call carries the four strings, and the last carries the numbers and the date and returns
 * the stored id. DownloadInfoEntity hands out the nested factory so the store can create one of
 * these cursors per transaction.
 */
package com.telsanix.health.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

public final class DownloadInfoCursor extends Cursor<DownloadInfo> {
    private static final DownloadInfoEntity.DownloadInfoIdGetter idGetter = DownloadInfoEntity.idGetter;
    private static final int videoIdColumn = DownloadInfoEntity.videoIdProperty.id;
    private static final int titleColumn = DownloadInfoEntity.titleProperty.id;
    private static final int formatColumn = DownloadInfoEntity.formatProperty.id;
    private static final int downloadModeColumn = DownloadInfoEntity.downloadModeProperty.id;
    private static final int videoCoverColumn = DownloadInfoEntity.videoCoverProperty.id;
    private static final int startColumn = DownloadInfoEntity.startProperty.id;
    private static final int endColumn = DownloadInfoEntity.endProperty.id;
    private static final int statusColumn = DownloadInfoEntity.statusProperty.id;
    private static final int createTimeColumn = DownloadInfoEntity.createTimeProperty.id;
    private static final int definitionColumn = DownloadInfoEntity.definitionProperty.id;

    public DownloadInfoCursor(Transaction transaction, long rawCursor, BoxStore boxStore) {
        super(transaction, rawCursor, DownloadInfoEntity.entityInfo, boxStore);
    }

    @Override
    public final long getId(DownloadInfo entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(DownloadInfo entity) {
        // A string whose value is null is paired with column 0, which tells the native call to
        // skip it, so null fields are not written.
        int __id4 = entity.getVideoId() != null ? videoIdColumn : 0;
        String videoId = entity.getVideoId();
        int __id = entity.getTitle() != null ? titleColumn : 0;
        String title = entity.getTitle();
        int __id2 = entity.getFormat() != null ? formatColumn : 0;
        String format = entity.getFormat();
        int __id3 = entity.getVideoCover() != null ? videoCoverColumn : 0;
        String videoCover = entity.getVideoCover();
        // Flag 1 marks the first call of a multi-call put; it carries no entity id, and its return
        // value is ignored.
        collect400000(this.cursor, 0, 1, __id4, videoId, __id, title, __id2, format, __id3, videoCover);
        Date createTime = entity.getCreateTime();
        // The date is stored as epoch milliseconds; a null date gets column 0 and value 0, so it
        // is skipped.
        int __id5 = createTime != null ? createTimeColumn : 0;
        // Flag 2 completes the put and carries the entity id: 0 makes the store assign a new id,
        // and a nonzero id overwrites that object. The string and byte slots are unused here (0,
        // null), as are the float and double pairs at the end.
        long id = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null,
                startColumn, entity.getStart(), endColumn, entity.getEnd(), __id5, __id5 != 0 ? createTime.getTime() : 0,
                downloadModeColumn, entity.getDownloadMode(), statusColumn, entity.getStatus(), definitionColumn, entity.getDefinition(), 0, 0, 0, 0);
        // The id is written back so that a second put of the same object updates it instead of
        // inserting a copy.
        entity.setId(id);
        return id;
    }

    static final class DownloadCursorFactory implements io.objectbox.internal.CursorFactory<DownloadInfo> {
        @Override
        public Cursor<DownloadInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DownloadInfoCursor(tx, cursor, boxStore);
        }
    }
}
