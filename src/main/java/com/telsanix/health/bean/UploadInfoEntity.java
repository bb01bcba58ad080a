package com.telsanix.health.bean;

import io.objectbox.c_2;
import io.objectbox.h;

/**
 * Describes the UploadInfo entity to ObjectBox: its 32 properties, cursor factory and id getter.
 */
public final class UploadInfoEntity implements c_2<UploadInfo> {
    public static final Class<UploadInfo> entityClass = UploadInfo.class;

    /**
     * getCursorFactory returns this, and it builds an UploadInfoCursor for a given transaction.
     */
    public static final io.objectbox.internal.a_2<UploadInfo> cursorFactory = new UploadInfoCursor.UploadCursorFactory();

    static final UploadInfoIdGetter idGetter = new UploadInfoIdGetter();

    /**
     * Must stay above the property fields. Static fields initialise in source order, and every
     * property takes entityInfo, which would still be null if declared after them.
     */
    public static final UploadInfoEntity entityInfo = new UploadInfoEntity();

    /**
     * The two numbers after entityInfo run 0 to 31 and 1 to 32 across these properties, in the
     * same order as allProperties below. A new property must continue both sequences, be added to
     * the array and get a slot in UploadInfoCursor.put.
     */
    public static final h<UploadInfo> idProperty = new h<>(entityInfo, 0, 1, long.class, "id", true, "id");

    public static final h<UploadInfo> uploadIdProperty = new h<>(entityInfo, 1, 2, String.class, "uploadId");

    public static final h<UploadInfo> startProperty = new h<>(entityInfo, 2, 3, long.class, "start");

    public static final h<UploadInfo> endProperty = new h<>(entityInfo, 3, 4, long.class, "end");

    public static final h<UploadInfo> statusProperty = new h<>(entityInfo, 4, 5, int.class, "status");

    public static final h<UploadInfo> progressProperty = new h<>(entityInfo, 5, 6, int.class, "progress");

    public static final h<UploadInfo> titleProperty = new h<>(entityInfo, 6, 7, String.class, "title");

    public static final h<UploadInfo> tagProperty = new h<>(entityInfo, 7, 8, String.class, "tag");

    public static final h<UploadInfo> descProperty = new h<>(entityInfo, 8, 9, String.class, "desc");

    public static final h<UploadInfo> filePathProperty = new h<>(entityInfo, 9, 10, String.class, "filePath");

    public static final h<UploadInfo> videoCoverPathProperty = new h<>(entityInfo, 10, 11, String.class, "videoCoverPath");

    public static final h<UploadInfo> categoryIdProperty = new h<>(entityInfo, 11, 12, String.class, "categoryId");

    public static final h<UploadInfo> uploadOrResumeProperty = new h<>(entityInfo, 12, 13, String.class, "uploadOrResume");

    public static final h<UploadInfo> videoIdProperty = new h<>(entityInfo, 13, 14, String.class, "videoId");

    public static final h<UploadInfo> serverProperty = new h<>(entityInfo, 14, 15, String.class, "server");

    public static final h<UploadInfo> servicetypeProperty = new h<>(entityInfo, 15, 16, String.class, "servicetype");

    public static final h<UploadInfo> creationTimeProperty = new h<>(entityInfo, 16, 17, String.class, "creationTime");

    public static final h<UploadInfo> priorityProperty = new h<>(entityInfo, 17, 18, String.class, "priority");

    public static final h<UploadInfo> fileNameProperty = new h<>(entityInfo, 18, 19, String.class, "fileName");

    public static final h<UploadInfo> encodetypeProperty = new h<>(entityInfo, 19, 20, String.class, "encodetype");

    public static final h<UploadInfo> md5Property = new h<>(entityInfo, 20, 21, String.class, "md5");

    public static final h<UploadInfo> fileByteSizeProperty = new h<>(entityInfo, 21, 22, String.class, "fileByteSize");

    /**
     * Declared boolean here, but the cursor writes it into a numeric slot as 1 or 0.
     */
    public static final h<UploadInfo> isCropProperty = new h<>(entityInfo, 22, 23, boolean.class, "isCrop");

    public static final h<UploadInfo> expectWidthProperty = new h<>(entityInfo, 23, 24, int.class, "expectWidth");

    public static final h<UploadInfo> cornerProperty = new h<>(entityInfo, 24, 25, int.class, "corner");

    public static final h<UploadInfo> offsetxProperty = new h<>(entityInfo, 25, 26, int.class, "offsetx");

    public static final h<UploadInfo> offsetyProperty = new h<>(entityInfo, 26, 27, int.class, "offsety");

    public static final h<UploadInfo> fontfamilyProperty = new h<>(entityInfo, 27, 28, int.class, "fontfamily");

    public static final h<UploadInfo> fontsizeProperty = new h<>(entityInfo, 28, 29, int.class, "fontsize");

    /**
     * fontcolor and text are strings while the other font values are ints, so the cursor sends
     * these two together with the string columns.
     */
    public static final h<UploadInfo> fontcolorProperty = new h<>(entityInfo, 29, 30, String.class, "fontcolor");

    public static final h<UploadInfo> fontalphaProperty = new h<>(entityInfo, 30, 31, int.class, "fontalpha");

    public static final h<UploadInfo> textProperty = new h<>(entityInfo, 31, 32, String.class, "text");

    /**
     * The order matches the property numbering, with id first. UploadInfoCursor reads column ids
     * from these same fields.
     */
    @SuppressWarnings("unchecked")
    public static final h<UploadInfo>[] allProperties = new h[] {
            idProperty,
            uploadIdProperty,
            startProperty,
            endProperty,
            statusProperty,
            progressProperty,
            titleProperty,
            tagProperty,
            descProperty,
            filePathProperty,
            videoCoverPathProperty,
            categoryIdProperty,
            uploadOrResumeProperty,
            videoIdProperty,
            serverProperty,
            servicetypeProperty,
            creationTimeProperty,
            priorityProperty,
            fileNameProperty,
            encodetypeProperty,
            md5Property,
            fileByteSizeProperty,
            isCropProperty,
            expectWidthProperty,
            cornerProperty,
            offsetxProperty,
            offsetyProperty,
            fontfamilyProperty,
            fontsizeProperty,
            fontcolorProperty,
            fontalphaProperty,
            textProperty
    };

    /**
     * Same object as idProperty, not a separate column.
     */
    public static final h<UploadInfo> primaryKeyProperty = idProperty;

    @Override
    public String getDbName() {
        return "UploadInfo";
    }

    @Override
    public Class<UploadInfo> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "UploadInfo";
    }

    @Override
    public int getEntityId() {
        // UploadInfo uses 2 and DownloadInfo uses 1, and these values are distinct.
        return 2;
    }

    @Override
    public io.objectbox.internal.a_2<UploadInfo> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.b_2<UploadInfo> getIdGetter() {
        return idGetter;
    }

    @Override
    public h<UploadInfo>[] getAllProperties() {
        return allProperties;
    }

    /**
     * UploadInfoCursor.getId delegates here, so this decides which id the cursor reports for an
     * object.
     */
    static final class UploadInfoIdGetter implements io.objectbox.internal.b_2<UploadInfo> {
        @Override
        public long getId(UploadInfo object) {
            return object.j();
        }
    }
}
