/*
 * Writes UploadInfo objects into the ObjectBox store, with column ids copied from UploadInfoEntity
 * once at class load. put spreads the 31 non-key fields over five native collect calls because
 * each call has only a few slots per type. Four calls carry four strings each, then two mixed
 * calls carry the last three strings and all twelve numeric and boolean values. Only the last call
 * passes the entity id and returns the stored id, which put writes back to the object. The nested
 * factory is what UploadInfoEntity gives the store to create a cursor per transaction.
 */
package com.telsanix.health.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class UploadInfoCursor extends Cursor<UploadInfo> {
    /**
     * A change to a property id in UploadInfoEntity moves the column these constants, and so put,
     * write that field to.
     */
    private static final UploadInfoEntity.UploadInfoIdGetter idGetter = UploadInfoEntity.idGetter;
    private static final int uploadIdColumn = UploadInfoEntity.uploadIdProperty.id;
    private static final int startColumn = UploadInfoEntity.startProperty.id;
    private static final int endColumn = UploadInfoEntity.endProperty.id;
    private static final int statusColumn = UploadInfoEntity.statusProperty.id;
    private static final int progressColumn = UploadInfoEntity.progressProperty.id;
    private static final int titleColumn = UploadInfoEntity.titleProperty.id;
    private static final int tagColumn = UploadInfoEntity.tagProperty.id;
    private static final int descColumn = UploadInfoEntity.descProperty.id;
    private static final int filePathColumn = UploadInfoEntity.filePathProperty.id;
    private static final int videoCoverPathColumn = UploadInfoEntity.videoCoverPathProperty.id;
    private static final int categoryIdColumn = UploadInfoEntity.categoryIdProperty.id;
    private static final int uploadOrResumeColumn = UploadInfoEntity.uploadOrResumeProperty.id;
    private static final int videoIdColumn = UploadInfoEntity.videoIdProperty.id;
    private static final int serverColumn = UploadInfoEntity.serverProperty.id;
    private static final int servicetypeColumn = UploadInfoEntity.servicetypeProperty.id;
    private static final int creationTimeColumn = UploadInfoEntity.creationTimeProperty.id;
    private static final int priorityColumn = UploadInfoEntity.priorityProperty.id;
    private static final int fileNameColumn = UploadInfoEntity.fileNameProperty.id;
    private static final int encodetypeColumn = UploadInfoEntity.encodetypeProperty.id;
    private static final int md5Column = UploadInfoEntity.md5Property.id;
    private static final int fileByteSizeColumn = UploadInfoEntity.fileByteSizeProperty.id;
    private static final int isCropColumn = UploadInfoEntity.isCropProperty.id;
    private static final int expectWidthColumn = UploadInfoEntity.expectWidthProperty.id;
    private static final int cornerColumn = UploadInfoEntity.cornerProperty.id;
    private static final int offsetxColumn = UploadInfoEntity.offsetxProperty.id;
    private static final int offsetyColumn = UploadInfoEntity.offsetyProperty.id;
    private static final int fontfamilyColumn = UploadInfoEntity.fontfamilyProperty.id;
    private static final int fontsizeColumn = UploadInfoEntity.fontsizeProperty.id;
    private static final int fontcolorColumn = UploadInfoEntity.fontcolorProperty.id;
    private static final int fontalphaColumn = UploadInfoEntity.fontalphaProperty.id;
    private static final int textColumn = UploadInfoEntity.textProperty.id;

    public UploadInfoCursor(Transaction transaction, long rawCursor, BoxStore boxStore) {
        super(transaction, rawCursor, UploadInfoEntity.entityInfo, boxStore);
    }

    @Override
    public final long getId(UploadInfo entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(UploadInfo entity) {
        // As in every string batch below, a null value is paired with column 0, so the native call
        // skips it and the field is not written.
        int __id8 = entity.getUploadId() != null ? uploadIdColumn : 0;
        String uploadId = entity.getUploadId();
        int __id = entity.getTitle() != null ? titleColumn : 0;
        String title = entity.getTitle();
        int __id2 = entity.getTag() != null ? tagColumn : 0;
        String tag = entity.getTag();
        int __id3 = entity.getDesc() != null ? descColumn : 0;
        String _desc = entity.getDesc();
        // Flag 1 opens a multi-call put; the following calls use flag 0 to continue it, and their
        // results are ignored.
        collect400000(this.cursor, 0, 1, __id8, uploadId, __id, title, __id2, tag,
                __id3, _desc);
        int __id9 = entity.getFilePath() != null ? filePathColumn : 0;
        String filePath = entity.getFilePath();
        int __id10 = entity.getVideoCoverPath() != null ? videoCoverPathColumn : 0;
        String videoCoverPath = entity.getVideoCoverPath();
        int __id11 = entity.getCategoryId() != null ? categoryIdColumn : 0;
        String _categoryId = entity.getCategoryId();
        int __id12 = entity.getUploadOrResume() != null ? uploadOrResumeColumn : 0;
        String _uploadOrResume = entity.getUploadOrResume();
        // Second string batch, holding the paths, the category and the upload-or-resume value; the
        // third and fourth batches follow the same pattern.
        collect400000(this.cursor, 0, 0, __id9, filePath,
                __id10, videoCoverPath, __id11, _categoryId,
                __id12, _uploadOrResume);
        int __id13 = entity.getVideoId() != null ? videoIdColumn : 0;
        String videoId = entity.getVideoId();
        int __id14 = entity.getServer() != null ? serverColumn : 0;
        String server = entity.getServer();
        int __id15 = entity.getServicetype() != null ? servicetypeColumn : 0;
        String servicetype = entity.getServicetype();
        int __id16 = entity.getCreationTime() != null ? creationTimeColumn : 0;
        String creationTime = entity.getCreationTime();
        collect400000(this.cursor, 0, 0, __id13, videoId,
                __id14, server, __id15, servicetype,
                __id16, creationTime);
        int __id17 = entity.getPriority() != null ? priorityColumn : 0;
        String priority = entity.getPriority();
        int __id18 = entity.getFileName() != null ? fileNameColumn : 0;
        String fileName = entity.getFileName();
        int __id19 = entity.getEncodetype() != null ? encodetypeColumn : 0;
        String encodetype = entity.getEncodetype();
        int __id20 = entity.getMd5() != null ? md5Column : 0;
        String md5 = entity.getMd5();
        // After this fourth batch, sixteen of the nineteen string fields have been passed.
        collect400000(this.cursor, 0, 0, __id17, priority,
                __id18, fileName, __id19, encodetype, __id20, md5);
        int __id21 = entity.getFileByteSize() != null ? fileByteSizeColumn : 0;
        String fileByteSize = entity.getFileByteSize();
        int __id29 = entity.getFontcolor() != null ? fontcolorColumn : 0;
        String fontcolor = entity.getFontcolor();
        int __id33 = entity.getText() != null ? textColumn : 0;
        String text = entity.getText();
        // The remaining three strings fill the string slots, and the byte-array slot is unused.
        // start and end fill two long slots, so status, an int, is widened into the third.
        // progress, expectWidth and corner fill the three int slots.
        collect313311(cursor, 0, 0, __id21, fileByteSize, __id29, fontcolor, __id33, text, 0, null,
                startColumn, entity.getStart(), endColumn, entity.getEnd(),
                statusColumn, entity.getStatus(),progressColumn,
                entity.getProgress(), expectWidthColumn, entity.getExpectWidth(), cornerColumn, entity.getCorner(), 0, 0, 0, 0);
        // Flag 2 finishes the put with the entity id: 0 gets a new id, and nonzero overwrites that
        // object. offsetx, offsety and fontfamily take the long slots, and fontsize, fontalpha and
        // isCrop take the int slots, with isCrop stored as 1 or 0. Across the five calls every
        // non-key field is passed exactly once.
        long id = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null,
                offsetxColumn, entity.getOffsetx(), offsetyColumn, entity.getOffsety(),
                fontfamilyColumn, entity.getFontfamily(), fontsizeColumn, entity.getFontsize(),
                fontalphaColumn, entity.getFontalpha(), isCropColumn,
                entity.isCrop()
                        ? 1
                        : 0, 0, 0, 0, 0);
        // Writing the id back lets a later put of the same object update its row rather than
        // insert another.
        entity.setId(id);
        return id;
    }

    static final class UploadCursorFactory implements io.objectbox.internal.CursorFactory<UploadInfo> {
        @Override
        public Cursor<UploadInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Creates one cursor bound to the given transaction and native cursor handle.
            return new UploadInfoCursor(tx, cursor, boxStore);
        }
    }
}
