/*
 * Exercises the message model of this package: building a Meldung from a type, asking its
 * category, id and parameters, copying it, its text form, and sorting messages and categories by
 * severity.
 */
package at.mimetor.tools.messages;

import static at.mimetor.tools.messages.MeldungsKategorie.FEHLER;
import static at.mimetor.tools.messages.MeldungsKategorie.HINWEIS;
import static at.mimetor.tools.messages.MeldungsKategorie.SYSTEMFEHLER;
import static at.mimetor.tools.messages.MeldungsKategorie.WARNUNG;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class MeldungTest {

    @Test
    public void buildsAMessageFromATypeAndAsksIt() throws Exception {
        // A Meldung serves as the MeldungsTyp here; the new message takes id ab0123 and WARNUNG
        // from it but keeps its own text, as the toString check shows.
        MeldungsTyp typ = new Meldung("ab0123", WARNUNG, "vorlage");
        Meldung meldung = new Meldung(typ, "betragFehlt",
                Arrays.asList(new Parameter("betrag", "12"), new Parameter("waehrung", "EUR")));

        assertTrue(meldung.istWarnung());
        assertFalse(meldung.istSystemfehler() || meldung.istFehler() || meldung.istHinweis());
        assertTrue(meldung.hatId("ab0123"));
        // hatId also compares with null: a message with an id does not match null, while a
        // default-constructed one, whose id is null, does.
        assertFalse(meldung.hatId(null));
        assertTrue(new Meldung().hatId(null));
        assertEquals(2, meldung.getParameterAnzahl());
        assertEquals("waehrung", meldung.getParameter(1).getName());
        assertEquals("EUR", meldung.getParameterValue(1));
        // WARNUNG ranks below FEHLER and above HINWEIS.
        assertFalse(meldung.hatHoeherPrioreKategorieAls(FEHLER));
        assertTrue(meldung.hatHoeherPrioreKategorieAls(HINWEIS));
        // In this package toString prints category, id and text; the parameters do not appear.
        assertEquals("[WARNUNG] ab0123: betragFehlt", meldung.toString());

        Meldung kopie = meldung.clone();
        // The clone gets its own parameter list holding equal entries.
        assertNotSame(meldung.getParameter(), kopie.getParameter());
        assertEquals(meldung.getParameter(), kopie.getParameter());
        assertEquals(meldung.toString(), kopie.toString());
    }

    @Test
    public void parameterOutOfRangeGivesNull() {
        Meldung meldung = new Meldung("ab0123", FEHLER, "betragFehlt", new Parameter("betrag", "12"));

        // With one parameter, index 1 and index -1 are both out of range and yield null instead of
        // an exception.
        assertNull(meldung.getParameter(1));
        assertNull(meldung.getParameter(-1));
        assertNull(meldung.getParameterValue(1));
        assertNull(meldung.getParameterValue(-1));
        assertEquals(0, new Meldung("ab0123", FEHLER, "ohneParameter").getParameterAnzahl());
    }

    @Test
    public void sortsMessagesByCategoryThenTextAndCategoriesByPriority() {
        Meldung hinweis = new Meldung("ab0001", HINWEIS, "a");
        Meldung fehlerB = new Meldung("ab0002", FEHLER, "b");
        Meldung fehlerA = new Meldung("ab0003", FEHLER, "a");
        Meldung systemfehler = new Meldung("ab0004", SYSTEMFEHLER, "z");

        // Messages are ordered by severity first, then by text: SYSTEMFEHLER with text z still
        // comes first, and the two FEHLER follow as a before b.
        assertEquals(Arrays.asList(systemfehler, fehlerA, fehlerB, hinweis),
                Meldung.sort(new ArrayList<Meldung>(Arrays.asList(hinweis, fehlerB, fehlerA, systemfehler))));
        assertArrayEquals(new Meldung[] {systemfehler, fehlerA, fehlerB, hinweis},
                Meldung.sort(new Meldung[] {fehlerB, hinweis, systemfehler, fehlerA}));
        assertEquals(Arrays.asList(SYSTEMFEHLER, FEHLER, WARNUNG, HINWEIS), MeldungsKategorie.sort(
                new ArrayList<MeldungsKategorie>(Arrays.asList(HINWEIS, FEHLER, SYSTEMFEHLER, WARNUNG))));
        // The varargs form of MeldungsKategorie.sort returns a sorted array.
        assertArrayEquals(new MeldungsKategorie[] {SYSTEMFEHLER, WARNUNG, HINWEIS},
                MeldungsKategorie.sort(HINWEIS, SYSTEMFEHLER, WARNUNG));
    }

    @Test
    public void readsACategoryFromItsLetter() {
        assertEquals(Arrays.asList(SYSTEMFEHLER, FEHLER, WARNUNG, HINWEIS), Arrays.asList(
                MeldungsKategorie.valueOf('S'), MeldungsKategorie.valueOf('F'), MeldungsKategorie.valueOf('W'),
                MeldungsKategorie.valueOf('H')));
        // The letter lookup is case-sensitive: lower-case f is rejected.
        assertThrows(IllegalArgumentException.class, () -> MeldungsKategorie.valueOf('f'));
    }
}
