package RaldaRia;

import java.util.Random;

/**
 * 
 * GeneticAlgorithm: permette di definire la popolazione su cui lavorare, dotata di
 * elementi, correlazioni e valore di fitness per ciscuun elemento. Grazie ai
 * metodi di questa classe è possibile settare i parametri della GeneticAlgorithm in modo
 * da scegliere come si evolverà la popolazione, restituendo i fellow dotati di massimo
 * valore di fitness al termine dell'analisi dei migliori individui.
 */

public class GeneticAlgorithm{
    
    Population population=new Population();
    
    /**
     * Defaults: five generations for the stability count and one selected column per fellow.
     */
    int stabilityEdge=5,maxElement=1;
    
    double[][] correlation;
    
    valutation[] pal;
    
    /**
     * After setPopulation, val holds pal's entries in reverse of their sorted order; Population
     * reads it to compute fitness.
     */
    valutation[] val;
    
    /**
     * 
     * Costruisce il contenitore dei migliori individui della popolazione
     */
    public GeneticAlgorithm() {
        // Keeps the population's per-fellow limit equal to maxElement from the start.
        population.setMaxElementPerFellow(this.maxElement);
    }
    
    /**
     * 
     * Definisce il numero di elementi da selezionare per ogni individuo della popolazione
     * per il massimo grado di fitting [0, maxElementPerFellow]
     * 
     * @param m     massimo numero di elementi da selezionare per individuo
     */
    public void setMaxElement(int m) {
        maxElement=m;
        // Both copies must change together: seeding uses maxElement here, while trimming and
        // getPopulation use the population's copy.
        population.setMaxElementPerFellow(m);
    }
    
    /**
     * 
     * Calcola automaticamente il grado di fitting massimo.
     * Utetile nel caso non ci siano a priori informazioni disponibili.
     * Attualmente imposta il valore massimo di fitting come la percentuale
     * di genomi selezionati per ogni individuo.
     *
     */
    public void setAutoFitness() {
        // Reads the first fellow's genome length, so at least one fellow must already be added.
        population.setAutoFitness();
        return;
    }
    
    /**
     * 
     * Definisce il valore di fitting (grado di adattabilità) massimo definito
     * 
     * @param d     valore massimo di fitting da impostare
     * 
     */
    public void setFitness(double d) {
        population.setMaxFitness(d);
        return;
    }
    
    /**
     * 
     * Ritorna il numero massimo di elementi da selezionare per individuo
     * per il grado massimo di fitness
     * 
     * @return     massimo numero di elementi estraibili
     */
    public int getMaxElement() {
        return maxElement;
    }
    
    /**
     * 
     * Ritorna il valore di fitness massimo da verificare
     * 
     * @return  valore massimo di fitness
     */
    public double getMaxFitness() {
        return population.getMaxFitness();
    }
    
    /**
     * 
     * Imposta il numero di generazioni da attendere per poter dichiarare la popolazione
     * stabile
     * 
     * @param s    numero di generazioni
     */
    public void setStabilityEdge(int s){
        stabilityEdge=s;
        return;
    }
    
    /**
     * 
     * Ritorna il numero di generazioni da attendere per dichiarare la popolazione
     * come stabile
     * 
     * @return     numero di generazioni da attendere
     */
    public int getStabilityEdge(){
        return stabilityEdge;
    }
    
    /**
     * 
     * Crea una nuova popolazione con tutti gli individui che possiedono
     * una lista di elementi proveniente da una matrice
     * 
     * @param data     matrice di dati [people-elements]
     */
    public void setPopulation(double[][] data)
    {
        // m is the same array as data, so the centering below rewrites the caller's matrix. data
        // needs at least one row, and each row must be as long as data[0].
        double[][] m=data,
        cov=new double[data[0].length][data[0].length];
        
        double[] media=new double[data[0].length];
        double[] variance=new double[data[0].length];
        correlation=new double[data[0].length][data[0].length];

        double[] column1=new double[data.length];
        double[] column2=new double[data.length];       
        
        mathservice service=new mathservice();

        for(int i=0; i<data[0].length; i++)
        {
            for(int k=0; k<data.length; k++) column1[k]=m[k][i];
            media[i]=service.media(column1);
        }
        
        double tr=0;
        
        for(int i=0; i<data[0].length; i++){
            for(int k=0; k<data.length; k++)
            {
                m[k][i]=m[k][i]-media[i];
                column1[k]=m[k][i];
            }
            variance[i]=service.variance(column1);
            tr=tr+variance[i];
        }
       
        double[] perc=new double[variance.length];
        
        val=new valutation[variance.length];
        pal=new valutation[variance.length];
        for(int i=0; i<perc.length; i++){
            // Share of total variance in percent: variances 2, 6 and 2 give tr 10 and shares 20,
            // 60 and 20. If every column is constant, tr is 0 and every share becomes NaN.
            perc[i]=(double)100*(variance[i]/tr);
            pal[i]=new valutation();
            pal[i].setValue(i, perc[i]);
        }
        
        QuickSort.quicksortVal(pal);
        // Reverses the sorted order into val, so val[0] is pal's last entry.
        for(int i=0; i<pal.length; i++) this.val[pal.length-1-i]=pal[i];
              
        population.setValutation(val);
        
        Random r=new Random();
        
        // One fellow per data row, each with at most maxElement set genes; repeated draws can hit
        // the same gene, so fewer may end up set.
        for(int i=0;i<data.length;i++) //for every people
        {
            Fellow f=new Fellow(data[0].length); //create a new fellow with a genoma size equal to the number of elements
            for(int j=0;j<maxElement; j++) //for the maximux number of elements required by individual
            {
            	int a=r.nextInt(data[0].length);
            	f.setGeneValue(a,1);
            }
            population.addFellow(f); //add the new fellow whithin the population
            
        }

    }
    
    /**
     * 
     * Crea una nuova popolazione con tutti gli individui che possiedono
     * una lista di elementi totalmente casuale
     * 
     * @param n              numero di fellow da creare
     * @param length         lunghezza del genoma (numero di elementi per fellow)
     */
    public void setRandomPopulation(int n, int length)
    {
        Random r=new Random();
        
        for(int i=0;i<n;i++) //for every people
        {
            Fellow f=new Fellow(length); //create a new fellow with a genoma size equal to the number of elements
            for(int j=0;j<maxElement; j++) //for the maximux number of elements required by individual
            {
            	int a=r.nextInt(length);
            	f.setGeneValue(a,1);
            }
            population.addFellow(f); //add the new fellow whithin the population
        }
        // The target is 120% of the starting mean fitness, so a mean of 30 gives 36. Fitness reads
        // the valutation array, so that array must be set before this call; with n of 0 the mean
        // is NaN.
        population.setMaxFitness(
                population.getMeanFitness()*120d/100d);
    }
    
    /**
     * 
     * Ritorna la lista di individui della popolazione
     * 
     * @return    popolazione di individui
     */
    public Population getPopulation() {
        return population;
    }
    
    /**
     * 
     * Esegue l'algoritmo genetico fino a che la fitness media non raggiunge
     * la fitness massima o fino a che non si raggiunge la soglia di stabilità
     * 
     * @return   migliore selezione individuata
     */
    public int[] GeneticAlgorithm_Calculus() {

        int k=0; //contatore di stabilità
        double m=0; //media di riferimento della popolazione
                
        System.out.println("Max fitness "+population.getMaxFitness());
        // Runs at least one generation. k is never reset, so stabilityEdge counts generations
        // that do not raise the mean, in total, not in a row.
        do{ //esegui gli algoritmi di mutazione e riproduzione
            population.mutation();
            population.reproduction();            
            System.out.println("Mean fitness "+population.getMeanFitness());
            if(m-population.getMeanFitness()<0) m=population.getMeanFitness(); //se la media della popolazione supera quella di riferimento, aggiorna la media di riferimento
            else k++; //altrimenti k++
        }while(population.getMeanFitness()-population.getMaxFitness()<0 && k<stabilityEdge); //esegui questi passi fino a che non si è arrivati alla massima generazione possibile
        System.out.println("Fine GA");
        // Positions of the genes set in the fittest fellow.
        return population.getPopulation();
    }
    
    /**
     * 
     * Stampa i geni di tutti gli individui della popolazione
     * 
     */
    public void getPrintPopulation() {
        population.getPrintPopulation();
    }
    
    /**
     * 
     * Ritorna il valore di fitness medio dalla popolazione
     * 
     * @return  valore di fitness medio
     */
    public double getMeanFitness() {
        return population.getMeanFitness();
    }


}
