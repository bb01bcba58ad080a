/*
 * Describes the DownloadInfo entity to ObjectBox: entity id 1, its database name, the eleven
 * properties with their indexes and ids, and the primary key. It also supplies the cursor factory
 * and id getter that the store uses to write and identify objects. DownloadInfoCursor reads each
 * property's id as its column number, so the ids here and the writes there must stay in step.
 */
package com.telsanix.health.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.Date;

public final class DownloadInfoEntity implements EntityInfo<DownloadInfo> {
    public static final Class<DownloadInfo> entityClass = DownloadInfo.class;

    public static final io.objectbox.internal.CursorFactory<DownloadInfo> cursorFactory = new DownloadInfoCursor.DownloadCursorFactory();

    /**
     * Shared with DownloadInfoCursor, whose getId delegates to it.
     */
    static final DownloadInfoIdGetter idGetter = new DownloadInfoIdGetter();

    /**
     * Declared before the properties because static fields initialise in source order; moved below
     * them, each Property would be built with null as its entity.
     */
    public static final DownloadInfoEntity entityInfo = new DownloadInfoEntity();

    /**
     * Each Property takes an index equal to its slot in allProperties and an id one higher, which
     * the cursor uses as the column; only this one is flagged as the key, stored under the name
     * id.
     */
    public static final Property<DownloadInfo> idProperty = new Property<>(entityInfo, 0, 1, long.class, "id", true, "id");

    public static final Property<DownloadInfo> videoIdProperty = new Property<>(entityInfo, 1, 2, String.class, "videoId");

    public static final Property<DownloadInfo> titleProperty = new Property<>(entityInfo, 2, 3, String.class, "title");

    public static final Property<DownloadInfo> formatProperty = new Property<>(entityInfo, 3, 4, String.class, "format");

    public static final Property<DownloadInfo> downloadModeProperty = new Property<>(entityInfo, 4, 5, int.class, "downloadMode");

    public static final Property<DownloadInfo> videoCoverProperty = new Property<>(entityInfo, 5, 6, String.class, "videoCover");

    public static final Property<DownloadInfo> startProperty = new Property<>(entityInfo, 6, 7, long.class, "start");

    public static final Property<DownloadInfo> endProperty = new Property<>(entityInfo, 7, 8, long.class, "end");

    public static final Property<DownloadInfo> statusProperty = new Property<>(entityInfo, 8, 9, int.class, "status");

    /**
     * The Date is stored as milliseconds by DownloadInfoCursor.put.
     */
    public static final Property<DownloadInfo> createTimeProperty = new Property<>(entityInfo, 9, 10, Date.class, "createTime");

    public static final Property<DownloadInfo> definitionProperty = new Property<>(entityInfo, 10, 11, int.class, "definition");

    /**
     * Order must follow the property indexes 0 through 10.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DownloadInfo>[] allProperties = new Property[] {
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

    public static final Property<DownloadInfo> primaryKeyProperty = idProperty;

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
        // Must differ from every other entity's id; UploadInfoEntity uses 2.
        return 1;
    }

    @Override
    public io.objectbox.internal.CursorFactory<DownloadInfo> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<DownloadInfo> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<DownloadInfo>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<DownloadInfo> getIdProperty() {
        return primaryKeyProperty;
    }

    static final class DownloadInfoIdGetter implements io.objectbox.internal.IdGetter<DownloadInfo> {
        @Override
        public long getId(DownloadInfo object) {
            // The store reads an object's key through this; 0 means the object has not been put
            // yet.
            return object.getId();
        }
    }
}
