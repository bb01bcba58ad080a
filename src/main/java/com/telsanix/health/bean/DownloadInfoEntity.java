package com.telsanix.health.bean;

import io.objectbox.c_2;
import io.objectbox.h;

import java.util.Date;

/**
 * Describes the DownloadInfo entity to ObjectBox: its properties, cursor factory and id getter.
 */
public final class DownloadInfoEntity implements c_2<DownloadInfo> {
    public static final Class<DownloadInfo> entityClass = DownloadInfo.class;

    /**
     * getCursorFactory returns this, and it builds a DownloadInfoCursor for a given transaction.
     */
    public static final io.objectbox.internal.a_2<DownloadInfo> cursorFactory = new DownloadInfoCursor.DownloadCursorFactory();

    static final DownloadInfoIdGetter idGetter = new DownloadInfoIdGetter();

    /**
     * Must stay above the property fields. Static fields initialise in source order, and every
     * property takes entityInfo, which would still be null if declared after them.
     */
    public static final DownloadInfoEntity entityInfo = new DownloadInfoEntity();

    /**
     * The two numbers after entityInfo run 0 to 10 and 1 to 11 across these properties, in the
     * same order as allProperties below. A new property must continue both sequences and be added
     * to the array.
     */
    public static final h<DownloadInfo> idProperty = new h<>(entityInfo, 0, 1, long.class, "id", true, "id");

    public static final h<DownloadInfo> videoIdProperty = new h<>(entityInfo, 1, 2, String.class, "videoId");

    public static final h<DownloadInfo> titleProperty = new h<>(entityInfo, 2, 3, String.class, "title");

    public static final h<DownloadInfo> formatProperty = new h<>(entityInfo, 3, 4, String.class, "format");

    public static final h<DownloadInfo> downloadModeProperty = new h<>(entityInfo, 4, 5, int.class, "downloadMode");

    public static final h<DownloadInfo> videoCoverProperty = new h<>(entityInfo, 5, 6, String.class, "videoCover");

    public static final h<DownloadInfo> startProperty = new h<>(entityInfo, 6, 7, long.class, "start");

    public static final h<DownloadInfo> endProperty = new h<>(entityInfo, 7, 8, long.class, "end");

    public static final h<DownloadInfo> statusProperty = new h<>(entityInfo, 8, 9, int.class, "status");

    public static final h<DownloadInfo> createTimeProperty = new h<>(entityInfo, 9, 10, Date.class, "createTime");

    public static final h<DownloadInfo> definitionProperty = new h<>(entityInfo, 10, 11, int.class, "definition");

    /**
     * The order matches the property numbering, with id first. DownloadInfoCursor reads column ids
     * from these same fields.
     */
    @SuppressWarnings("unchecked")
    public static final h<DownloadInfo>[] allProperties = new h[] {
            idProperty,
            videoIdProperty,
            titleProperty,
            formatProperty,
            downloadModeProperty,
            videoCoverProperty,
            startProperty,
            endProperty,
            statusProperty,
            createTimeProperty,
            definitionProperty
    };

    /**
     * Same object as idProperty, not a separate column.
     */
    public static final h<DownloadInfo> primaryKeyProperty = idProperty;

    @Override
    public String getDbName() {
        return "DownloadInfo";
    }

    @Override
    public Class<DownloadInfo> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "DownloadInfo";
    }

    @Override
    public int getEntityId() {
        // DownloadInfo uses 1 and UploadInfo uses 2, and these values are distinct.
        return 1;
    }

    @Override
    public io.objectbox.internal.a_2<DownloadInfo> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.b_2<DownloadInfo> getIdGetter() {
        return idGetter;
    }

    @Override
    public h<DownloadInfo>[] getAllProperties() {
        return allProperties;
    }

    /**
     * DownloadInfoCursor.getId delegates here, so this decides which id the cursor reports for an
     * object.
     */
    static final class DownloadInfoIdGetter implements io.objectbox.internal.b_2<DownloadInfo> {
        @Override
        public long getId(DownloadInfo object) {
            return object.a();
        }
    }
}
