/*
 * Upgrades an older Realm file's schema by adding String fields to Player, one version step at a
 * time and in order. An install at version 2 receives both steps, and one at version 3 only the
 * last.
 */
package com.bradevik.babyleagues.app;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class RealmMigrations implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // Starting versions 0 and 1 match neither branch, and version 4 or higher skips the block
        // entirely, so in those cases the schema stays as stored.
        if(oldVersion < 4) {

            if (oldVersion==2) {
                RealmObjectSchema PlayerSchema = schema.get("Player");


                PlayerSchema
                        .addField("nickName", String.class)
                        .addField("gender", String.class);

                // continue with the next step so older installs also get the version 3 fields
                oldVersion++;
            }
            if(oldVersion == 3){
                RealmObjectSchema PlayerSchema = schema.get("Player");
                PlayerSchema
                        .addField("height", String.class)
                        .addField("foot", String.class)
                        .addField("position", String.class)
                        .addField("uniqueCode", String.class);
            }
        }

    }
}
