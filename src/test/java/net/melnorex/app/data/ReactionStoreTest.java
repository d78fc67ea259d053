/*
 * Stores two reactions in a realm file of their own and checks that a query on the isUnseen field
 * returns just one of them. The test writes only setSent, so it holds setSent(true) as the state
 * that leaves a reaction unseen. The LOVE reaction with sent true is the single result and reports
 * isUnseen true, while the SAD reaction with sent false is left out.
 */
package net.melnorex.app.data;

import static org.junit.Assert.assertEquals;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import net.melnorex.app.data.model.Reaction;
import net.melnorex.protocol.PBReaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Reactions are kept under the schema's isUnseen field, which the nav bar badge queries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class ReactionStoreTest {

    private Realm realm;

    @Before
    public void open() {
        // Realm must be initialised before getInstance. Writes are allowed on the UI thread
        // because the Robolectric test runs on the main thread.
        Realm.init(RuntimeEnvironment.getApplication());
        realm = Realm.getInstance(new RealmConfiguration.Builder().name("reactions.realm").allowWritesOnUiThread(true).build());
    }

    @After
    public void close() {
        realm.close();
    }

    @Test
    public void badgeQueryFindsOnlyUnseenReactions() {
        realm.executeTransaction(r -> {
            // As TaggedCallback stores a reaction that arrives from a frame
            Reaction fresh = r.createObject(Reaction.class, 1L);
            fresh.setType(PBReaction.Reaction.ReactionType.LOVE.getNumber());
            fresh.setSent(true);
            Reaction looked = r.createObject(Reaction.class, 2L);
            looked.setType(PBReaction.Reaction.ReactionType.SAD.getNumber());
            looked.setSent(false);
        });

        // The field is named by string, so renaming it in the schema would make this query fail at
        // run time, not at compile time.
        RealmResults<Reaction> unseen = realm.where(Reaction.class).equalTo("isUnseen", Boolean.TRUE).findAll();

        assertEquals(1, unseen.size());
        assertEquals(PBReaction.Reaction.ReactionType.LOVE.getNumber(), unseen.first().getType());
        assertEquals(true, unseen.first().isUnseen());
    }
}
