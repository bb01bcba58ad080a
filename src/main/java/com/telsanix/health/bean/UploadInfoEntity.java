/*
 * Describes the UploadInfo entity to ObjectBox: entity id 2, its database name, 32 properties with
 * their indexes, ids and types, and the primary key. It also supplies the factory and id getter
 * the store uses. UploadInfoCursor takes each property's id as its column and writes each field
 * through a slot matching the type declared here. A change of id or type here must therefore be
 * matched in the cursor's put.
 */
package com.telsanix.health.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class UploadInfoEntity implements EntityInfo<UploadInfo> {
    public static final Class<UploadInfo> entityClass = UploadInfo.class;

    public static final io.objectbox.internal.CursorFactory<UploadInfo> cursorFactory = new UploadInfoCursor.UploadCursorFactory();

    /**
     * Shared with UploadInfoCursor, whose getId delegates to it.
     */
    static final UploadInfoIdGetter idGetter = new UploadInfoIdGetter();

    /**
     * Must stay above the properties: static fields initialise in source order, and each Property
     * is built with this instance.
     */
    public static final UploadInfoEntity entityInfo = new UploadInfoEntity();

    /**
     * Every property here has an index from 0 to 31, equal to its slot in allProperties, and an id
     * one higher, from 1 to 32; only this one is flagged as the key, stored under the name id.
     */
    public static final Property<UploadInfo> idProperty = new Property<>(entityInfo, 0, 1, long.class, "id", true, "id");

    public static final Property<UploadInfo> uploadIdProperty = new Property<>(entityInfo, 1, 2, String.class, "uploadId");

    /**
     * start and end are the entity's only long fields, and the cursor sends them through its long
     * slots.
     */
    public static final Property<UploadInfo> startProperty = new Property<>(entityInfo, 2, 3, long.class, "start");

    public static final Property<UploadInfo> endProperty = new Property<>(entityInfo, 3, 4, long.class, "end");

    /**
     * status is an int, but the cursor sends it through a long slot, as it does offsetx, offsety
     * and fontfamily.
     */
    public static final Property<UploadInfo> statusProperty = new Property<>(entityInfo, 4, 5, int.class, "status");

    public static final Property<UploadInfo> progressProperty = new Property<>(entityInfo, 5, 6, int.class, "progress");

    public static final Property<UploadInfo> titleProperty = new Property<>(entityInfo, 6, 7, String.class, "title");

    public static final Property<UploadInfo> tagProperty = new Property<>(entityInfo, 7, 8, String.class, "tag");

    public static final Property<UploadInfo> descProperty = new Property<>(entityInfo, 8, 9, String.class, "desc");

    public static final Property<UploadInfo> filePathProperty = new Property<>(entityInfo, 9, 10, String.class, "filePath");

    public static final Property<UploadInfo> videoCoverPathProperty = new Property<>(entityInfo, 10, 11, String.class, "videoCoverPath");

    public static final Property<UploadInfo> categoryIdProperty = new Property<>(entityInfo, 11, 12, String.class, "categoryId");

    public static final Property<UploadInfo> uploadOrResumeProperty = new Property<>(entityInfo, 12, 13, String.class, "uploadOrResume");

    public static final Property<UploadInfo> videoIdProperty = new Property<>(entityInfo, 13, 14, String.class, "videoId");

    public static final Property<UploadInfo> serverProperty = new Property<>(entityInfo, 14, 15, String.class, "server");

    public static final Property<UploadInfo> servicetypeProperty = new Property<>(entityInfo, 15, 16, String.class, "servicetype");

    /**
     * creationTime is kept as a String rather than a Date, so it is written as text with no
     * conversion.
     */
    public static final Property<UploadInfo> creationTimeProperty = new Property<>(entityInfo, 16, 17, String.class, "creationTime");

    public static final Property<UploadInfo> priorityProperty = new Property<>(entityInfo, 17, 18, String.class, "priority");

    public static final Property<UploadInfo> fileNameProperty = new Property<>(entityInfo, 18, 19, String.class, "fileName");

    public static final Property<UploadInfo> encodetypeProperty = new Property<>(entityInfo, 19, 20, String.class, "encodetype");

    public static final Property<UploadInfo> md5Property = new Property<>(entityInfo, 20, 21, String.class, "md5");

    /**
     * fileByteSize is also a String, so it travels in a string slot and is skipped when null, like
     * the other strings.
     */
    public static final Property<UploadInfo> fileByteSizeProperty = new Property<>(entityInfo, 21, 22, String.class, "fileByteSize");

    /**
     * The only boolean field; the cursor stores it as the int 1 or 0.
     */
    public static final Property<UploadInfo> isCropProperty = new Property<>(entityInfo, 22, 23, boolean.class, "isCrop");

    public static final Property<UploadInfo> expectWidthProperty = new Property<>(entityInfo, 23, 24, int.class, "expectWidth");

    public static final Property<UploadInfo> cornerProperty = new Property<>(entityInfo, 24, 25, int.class, "corner");

    public static final Property<UploadInfo> offsetxProperty = new Property<>(entityInfo, 25, 26, int.class, "offsetx");

    public static final Property<UploadInfo> offsetyProperty = new Property<>(entityInfo, 26, 27, int.class, "offsety");

    public static final Property<UploadInfo> fontfamilyProperty = new Property<>(entityInfo, 27, 28, int.class, "fontfamily");

    public static final Property<UploadInfo> fontsizeProperty = new Property<>(entityInfo, 28, 29, int.class, "fontsize");

    /**
     * fontcolor is the one font setting stored as a String; the other font fields are ints.
     */
    public static final Property<UploadInfo> fontcolorProperty = new Property<>(entityInfo, 29, 30, String.class, "fontcolor");

    public static final Property<UploadInfo> fontalphaProperty = new Property<>(entityInfo, 30, 31, int.class, "fontalpha");

    public static final Property<UploadInfo> textProperty = new Property<>(entityInfo, 31, 32, String.class, "text");

    /**
     * Order must match the property indexes 0 through 31.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UploadInfo>[] allProperties = new Property[] {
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

    public static final Property<UploadInfo> primaryKeyProperty = idProperty;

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
        // Must differ from DownloadInfoEntity's entity id, which is 1.
        return 2;
    }

    @Override
    public io.objectbox.internal.CursorFactory<UploadInfo> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<UploadInfo> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<UploadInfo>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<UploadInfo> getIdProperty() {
        return primaryKeyProperty;
    }

    static final class UploadInfoIdGetter implements io.objectbox.internal.IdGetter<UploadInfo> {
        @Override
        public long getId(UploadInfo object) {
            // The store reads an object's key through this; 0 means the object has not been put
            // yet.
            return object.getId();
        }
    }
}
