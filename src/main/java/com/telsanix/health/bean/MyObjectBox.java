/*
 * Builds the ObjectBox model for the two entities at runtime from their EntityInfo and returns a
 * BoxStoreBuilder that knows both. Each entity's properties become model properties whose ids,
 * flags and types are derived from the properties themselves.
 */
package com.telsanix.health.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.EntityInfo;
import io.objectbox.ModelBuilder;
import io.objectbox.Property;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

import java.util.Date;

/**
 * 本包 ObjectBox 实体的数据库模型：由 DownloadInfoEntity、UploadInfoEntity 的属性(名称、序号、类型)
 * 生成，供 BoxStore 打开数据库。实体和属性的 uid 由其序号得出，保持不变，已有的数据库才能再次打开。
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DownloadInfoEntity.entityInfo);
        builder.entity(UploadInfoEntity.entityInfo);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        addEntity(modelBuilder, DownloadInfoEntity.entityInfo);
        addEntity(modelBuilder, UploadInfoEntity.entityInfo);
        // UploadInfo is recorded as the last entity, so its entity id is taken to be the higher of
        // the two.
        modelBuilder.lastEntityId(UploadInfoEntity.entityInfo.getEntityId(), uid(UploadInfoEntity.entityInfo.getEntityId(), 0));
        return modelBuilder.build();
    }

    private static void addEntity(ModelBuilder modelBuilder, EntityInfo<?> info) {
        int entityId = info.getEntityId();
        Property<?>[] properties = info.getAllProperties();
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity(info.getDbName());
        entityBuilder.id(entityId, uid(entityId, 0));
        // The property count is used as the last property id, which holds while the ids run from 1
        // to n.
        entityBuilder.lastPropertyId(properties.length, uid(entityId, properties.length));
        // ObjectBox makes the objects it reads with the entity's no-argument constructor
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        for (Property<?> property : properties) {
            // The id property gets ID and primitive properties get NOT_NULL; String and Date
            // properties get no flag, so they may be null.
            int flags = property.isId ? PropertyFlags.ID : property.type.isPrimitive() ? PropertyFlags.NOT_NULL : 0;
            entityBuilder.property(property.dbName, propertyType(property.type))
                    .id(property.id, uid(entityId, property.id)).flags(flags);
        }
        entityBuilder.entityDone();
    }

    /**
     * Any type other than long, int, boolean or Date, including other primitives such as short, is
     * declared as String.
     */
    private static int propertyType(Class<?> type) {
        if (type == long.class) return PropertyType.Long;
        if (type == int.class) return PropertyType.Int;
        if (type == boolean.class) return PropertyType.Bool;
        if (type == Date.class) return PropertyType.Date;
        return PropertyType.String;
    }

    private static long uid(int entityId, int propertyId) {
        // Entity 1 gets uid 0x7e1500000000 + 1000 and its property 3 gets 0x7e1500000000 + 1003.
        // Property ids must stay under 1000, or a uid would match one of the next entity's uids.
        return 0x7e1500000000L + entityId * 1000L + propertyId;
    }
}
