package at.mimetor.tools.messages;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.inject.Typed;

@RequestScoped
@Typed(FehlerpaketTa2.class)
public class FehlerpaketTa2 extends Meldungen {

    private static final long serialVersionUID = -932384928306079800L;

    /**
     * These four values are set independently. Nothing here derives them from the inherited
     * message list or checks them against it.
     */
    private int fehleranzahl;

    private boolean fehlerueberlauf;

    private int kritischerFehler;

    private String transactionId;

    /**
     * @param fehleranzahl
     *            the fehleranzahl to set
     */
    public void setFehleranzahl(final int fehleranzahl) {
        this.fehleranzahl = fehleranzahl;
    }

    /**
     * @return the fehleranzahl
     */
    public int getFehleranzahl() {
        return fehleranzahl;
    }

    /**
     * @param fehlerueberlauf
     *            the fehlerueberlauf to set
     */
    public void setFehlerueberlauf(final boolean fehlerueberlauf) {
        this.fehlerueberlauf = fehlerueberlauf;
    }

    /**
     * @return the fehlerueberlauf
     */
    public boolean isFehlerueberlauf() {
        return fehlerueberlauf;
    }

    /**
     * @param kritischerFehler
     *            the kritischerFehler to set
     */
    public void setKritischerFehler(final int kritischerFehler) {
        this.kritischerFehler = kritischerFehler;
    }

    /**
     * @return the kritischerFehler
     */
    public int getKritischerFehler() {
        return kritischerFehler;
    }

    /**
     * @param transactionId
     *            the transactionId to set
     */
    public void setTransactionId(final String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * @return the transactionId
     */
    public String getTransactionId() {
        return transactionId;
    }

}
