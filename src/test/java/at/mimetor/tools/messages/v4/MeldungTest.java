/*
 * Exercises the v4 message model: building a Meldung from a type with varargs parameters, asking
 * its category, id and parameters, copying it, its text form including parameters, and sorting
 * messages and categories by severity.
 */
package at.mimetor.tools.messages.v4;

import static at.mimetor.tools.messages.v4.MeldungsKategorie.FEHLER;
import static at.mimetor.tools.messages.v4.MeldungsKategorie.HINWEIS;
import static at.mimetor.tools.messages.v4.MeldungsKategorie.SYSTEMFEHLER;
import static at.mimetor.tools.messages.v4.MeldungsKategorie.WARNUNG;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class MeldungTest {

    @Test
    public void buildsAMessageFromATypeAndAsksIt() throws Exception {
        // The type supplies id ABC123 and HINWEIS; text and both parameters come from this
        // constructor call.
        MeldungsTyp typ = new Meldung("ABC123", HINWEIS, "Vorlage");
        Meldung meldung = new Meldung(typ, "Betrag fehlt", new Parameter("betrag", "12"),
                new Parameter("waehrung", "EUR"));

        assertTrue(meldung.istHinweis());
        assertFalse(meldung.istSystemfehler() || meldung.istFehler() || meldung.istWarnung());
        assertTrue(meldung.hatId("ABC123"));
        // A message with an id does not match null, while a default-constructed one, whose id is
        // null, does.
        assertFalse(meldung.hatId(null));
        assertTrue(new Meldung().hatId(null));
        assertEquals(2, meldung.getParameterAnzahl());
        assertEquals("waehrung", meldung.getParameter(1).getName());
        assertEquals("EUR", meldung.getParameterValue(1));
        // The comparison is strict: HINWEIS is neither above WARNUNG nor above itself, while
        // FEHLER is above HINWEIS.
        assertFalse(meldung.hatHoeherPrioreKategorieAls(WARNUNG));
        assertFalse(meldung.hatHoeherPrioreKategorieAls(HINWEIS));
        assertTrue(new Meldung("ABC124", FEHLER, "Text").hatHoeherPrioreKategorieAls(HINWEIS));
        // In v4 toString appends the parameters as name:value pairs inside braces, in list order.
        assertEquals("[HINWEIS] ABC123: Betrag fehlt { betrag:12 waehrung:EUR }", meldung.toString());

        Meldung kopie = meldung.clone();
        // The clone holds its own parameter list with equal entries.
        assertNotSame(meldung.getParameter(), kopie.getParameter());
        assertEquals(meldung.getParameter(), kopie.getParameter());
        assertEquals(meldung.toString(), kopie.toString());
    }

    @Test
    public void parameterOutOfRangeGivesNull() {
        // This constructor takes the parameters as a list instead of varargs.
        Meldung meldung = new Meldung("ABC123", FEHLER, "Text", Arrays.asList(new Parameter("betrag", "12")));

        // With one parameter, indexes 1 and -1 are out of range and give null instead of throwing.
        assertNull(meldung.getParameter(1));
        assertNull(meldung.getParameter(-1));
        assertNull(meldung.getParameterValue(1));
        assertNull(meldung.getParameterValue(-1));
        // Without parameters the braces still appear, empty.
        assertEquals("[FEHLER] ABC123: Text { }", new Meldung("ABC123", FEHLER, "Text").toString());
    }

    @Test
    public void sortsMessagesByCategoryThenTextAndCategoriesByPriority() {
        Meldung hinweis = new Meldung("ABC001", HINWEIS, "a");
        Meldung fehlerB = new Meldung("ABC002", FEHLER, "b");
        Meldung fehlerA = new Meldung("ABC003", FEHLER, "a");
        Meldung systemfehler = new Meldung("ABC004", SYSTEMFEHLER, "z");

        // Severity decides first and text second: SYSTEMFEHLER z leads, then FEHLER a before
        // FEHLER b, then HINWEIS.
        assertEquals(Arrays.asList(systemfehler, fehlerA, fehlerB, hinweis),
                Meldung.sort(new ArrayList<Meldung>(Arrays.asList(hinweis, fehlerB, fehlerA, systemfehler))));
        assertArrayEquals(new Meldung[] {systemfehler, fehlerA, fehlerB, hinweis},
                Meldung.sort(new Meldung[] {fehlerB, hinweis, systemfehler, fehlerA}));
        assertEquals(Arrays.asList(SYSTEMFEHLER, FEHLER, WARNUNG, HINWEIS), MeldungsKategorie.sort(
                new ArrayList<MeldungsKategorie>(Arrays.asList(HINWEIS, FEHLER, SYSTEMFEHLER, WARNUNG))));
        // The varargs category sort returns an array ordered SYSTEMFEHLER, WARNUNG, HINWEIS.
        assertArrayEquals(new MeldungsKategorie[] {SYSTEMFEHLER, WARNUNG, HINWEIS},
                MeldungsKategorie.sort(HINWEIS, SYSTEMFEHLER, WARNUNG));
    }

    @Test
    public void readsACategoryFromItsLetter() {
        assertEquals(Arrays.asList(SYSTEMFEHLER, FEHLER, WARNUNG, HINWEIS), Arrays.asList(
                MeldungsKategorie.valueOf('S'), MeldungsKategorie.valueOf('F'), MeldungsKategorie.valueOf('W'),
                MeldungsKategorie.valueOf('H')));
        // A letter that names no category, here X, is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> MeldungsKategorie.valueOf('X'));
    }
}
