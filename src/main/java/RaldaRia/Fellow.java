package RaldaRia;

/**
 * 
 * classe Fellow: modella la catena di geni di un individuo della GeneticAlgorithm
 * provvede a fornire i metodi per ottenere e modificare il genoma di un individuo
 */

public class Fellow {
    
    /**
     * One Gene per column; the length is fixed at construction and the setters below never resize
     * it.
     */
    Gene[] genoma;
    
    /**
     * 
     * Crea uun individuo con n colonne di geni
     * 
     * @param n   numero di geni (colonne) per individuo
     */
    public Fellow(int n) {
        // Every slot gets its own Gene at 0, so a new fellow selects no column until genes are
        // set.
        genoma=new Gene[n];
        for(int i=0;i<n;i++)genoma[i]=new Gene();
        return;
    }
    
    /**
     * 
     * Ritorna l'indice di lunghezza del genoma di un individuo:
     * numero di geni
     * 
     * @return  lunghezza del genoma (numero di geni per individuo)
     */
    public int getGenomaLength() {
        return genoma.length;
    }
    
    /**
     * 
     * Ritorna il genoma dell'individuo: la lista di geni
     * 
     * @return   tutti i gei dell'individuo
     */
    public Gene[] getGenoma() {
        // Returns the internal array itself, so changes made through it alter this fellow.
        return genoma;
    }

    /**
     * 
     * modifica il valore dei geni dell'individuo con un array di interi
     * 
     * @param gen    array di interi (valori geni)
     */
    public void setGenoma(int[] gen){
        // A length mismatch leaves the genome as it was, with no error; Gene stores any value
        // other than 0 or 1 as -1.
        if (genoma.length!=gen.length) return;
        for(int i=0;i<gen.length;i++) {
            genoma[i].setGene(gen[i]);
        }
        return;
    }

    /**
     * 
     * modifica il valore dei geni dell'individuo: sostituisce il genoma esistente
     * con un altro
     * 
     * @param gen   genoma
     */
    public void setGenoma(Gene[] gen){
        if (genoma.length!=gen.length) return;
        for(int i=0;i<gen.length;i++) {
            // Stores the given Gene objects themselves, so afterwards they are shared with the
            // caller's array.
            genoma[i]=gen[i];
        }
        return;
    }
    
    /**
     * 
     * Ritorna tutto il gene i-esimo
     * 
     * @param i   posizione per ricercare il gene
     * @return    valore di ritorno del gene
     */
    public Gene getGene(int i){
        return genoma[i];
    }
    
    /**
     * 
     * Modifica il valore del gene i-esimo
     * 
     * @param i          posizione del gene
     * @param value      valore logico del gene
     */
    public void setGeneValue(int i, boolean value){
        // Gene maps true to 0 and false to 1.
        genoma[i].setGene(value);
    }
    
    /**
     * 
     * Modifica il valore del gene i-esimo
     * 
     * @param i          posizione del gene
     * @param value      valore numerico del gene
     */
    public void setGeneValue(int i, int value){
        genoma[i].setGene(value);
    }
    
    /**
     * 
     * Ritorna il valore del gene per una posizione
     * 
     * @param i     posizione del genre
     * @return      valore del gene
     */
    public int getGeneValue(int i) {
        return genoma[i].getGene();
    }
}
