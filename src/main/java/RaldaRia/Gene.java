package RaldaRia;

/**
 * 
 * classe Gene: modella un valore intero 1,0
 * provvede a fornire i metodi per ottenere e modificare il valore di un gene
 */

public final class Gene{
    /**
     * Holds 0 or 1, or -1 after setGene(int) with any other value; starts at 0.
     */
    int gene=0;
    
    /**
     * 
     * modifica il valore di un gene: true=0 false=1
     * 
     * @param value    valore logico
     */
    public void setGene(boolean value) {
        // Inverted mapping: true stores 0 and false stores 1.
        if(value)gene=0;
        else gene=1;
        return;
    }

    /**
     * 
     * modifica il valore del gene con valori [0,1]
     * se il valore numerico è diverso da quelli richiesti si avrà un -1
     * 
     * @param value   valore breve
     */
    public void setGene(int value) {
        if(value==0)gene=0;
        else if(value==1)gene=1;
        else gene=-1;
        return;
    }
    
    /**
     * 
     * ritorna il valore numerico del gene: 1/0
     * 
     * @return  valore numerico del gene
     */
    public int getGene() {
        return gene;
    }
}
