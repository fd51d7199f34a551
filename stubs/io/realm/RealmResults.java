/*
 * Stand-in for Realm Java's io.realm.RealmResults: the managed objects a query matched, as a
 * snapshot list taken when findAll ran.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {
    RealmResults(Collection<E> matches) {
        super(matches);
    }
}
