/*
 * Runs FehlerpaketTa2 in a Weld SE container and drives the request context by hand. Within one
 * request every lookup sees the same packet state, a second request gets a fresh packet with
 * default values, and no bean is offered for the type Meldungen.
 */
package at.mimetor.tools.messages;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.jboss.weld.context.bound.BoundRequestContext;
import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.Test;

public class FehlerpaketTa2Test {

    @Test
    public void containerKeepsOnePacketPerRequest() {
        // Discovery is off, so FehlerpaketTa2 is the only added bean class; the final check on
        // Meldungen depends on that.
        WeldContainer container = new Weld().disableDiscovery().addBeanClasses(FehlerpaketTa2.class).initialize();
        try {
            BoundRequestContext request = container.select(BoundRequestContext.class).get();
            Map<String, Object> ersteAnfrage = new HashMap<String, Object>();
            // Beans created while this request is active are stored in this map until it is
            // dissociated.
            request.associate(ersteAnfrage);
            request.activate();
            FehlerpaketTa2 paket = container.select(FehlerpaketTa2.class).get();
            paket.setFehleranzahl(2);
            paket.setFehlerueberlauf(true);
            paket.setKritischerFehler(1);
            paket.setTransactionId("tx-1");
            paket.addMeldung(new Meldung("ab0123", MeldungsKategorie.FEHLER, "betragFehlt"));

            // A second lookup in the same request reads back the values set through paket, so both
            // references reach the same state.
            FehlerpaketTa2 gleich = container.select(FehlerpaketTa2.class).get();
            assertEquals(2, gleich.getFehleranzahl());
            assertTrue(gleich.isFehlerueberlauf());
            assertEquals(1, gleich.getKritischerFehler());
            assertEquals("tx-1", gleich.getTransactionId());
            assertTrue(gleich.hatFehler());
            request.deactivate();
            request.dissociate(ersteAnfrage);

            // A new empty map starts a second request, so the packet found next has a null
            // transaction id, zero errors and no messages.
            request.associate(new HashMap<String, Object>());
            request.activate();
            FehlerpaketTa2 neu = container.select(FehlerpaketTa2.class).get();
            assertNull(neu.getTransactionId());
            assertEquals(0, neu.getFehleranzahl());
            assertTrue(neu.getMeldungen().isEmpty());
            request.deactivate();

            assertTrue(container.select(Meldungen.class).isUnsatisfied());
        } finally {
            // Shutdown sits in finally so the container is closed even when an assertion fails.
            container.shutdown();
        }
    }
}
