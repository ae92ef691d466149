/*
 * Request-scoped CDI bean that extends the Meldungen message list with four more fields: an int
 * fehleranzahl, a boolean fehlerueberlauf, an int kritischerFehler and a String transactionId.
 * Each field is written and read only through its own accessor pair.
 */
package at.mimetor.tools.messages.v4;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.inject.Typed;

@RequestScoped
@Typed(FehlerpaketTa2.class)
public class FehlerpaketTa2 extends Meldungen {
    private static final long serialVersionUID = -932384928306079800L;
    private int fehleranzahl;
    private boolean fehlerueberlauf;
    private int kritischerFehler;
    private String transactionId;

    public FehlerpaketTa2() {
    }

    public void setFehleranzahl(int fehleranzahl) {
        this.fehleranzahl = fehleranzahl;
    }

    public int getFehleranzahl() {
        return fehleranzahl;
    }

    public void setFehlerueberlauf(boolean fehlerueberlauf) {
        this.fehlerueberlauf = fehlerueberlauf;
    }

    public boolean isFehlerueberlauf() {
        return fehlerueberlauf;
    }

    public void setKritischerFehler(int kritischerFehler) {
        this.kritischerFehler = kritischerFehler;
    }

    public int getKritischerFehler() {
        return kritischerFehler;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
