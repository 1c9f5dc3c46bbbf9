/*
 * Holds a population of Fellow genomes and runs the evolution steps on it. A genome's fitness is
 * the sum of val[i].getValutation() over its genes equal to 1, so setValutation must be called,
 * with at least as many entries as a genome has genes, before any fitness, mutation, reproduction
 * or result method. mutation moves set genes within below-mean fellows without changing how many
 * there are. reproduction replaces two fellows per round with crossover children trimmed to at
 * most maxElementPerFellow set genes. getPopulation maps the fittest fellow's set genes back to
 * val positions.
 */
package RaldaRia;

import java.util.Random;
import java.util.Vector;

/**
 * 
 * classe population: modella la popolazione degli individui della population
 */

public class Population
{
    /**
     * A raw Vector of Fellow objects, so every read casts back to Fellow.
     */
    private Vector population;
    
    /**
     * maxMutation is the number of gene moves per mutated fellow and maxReproduction the number of
     * crossover rounds per reproduction call; they default to 3 and 2.
     */
    private int maxMutation, maxReproduction;
    
    private double maxFitness;
    
    private double[][] correlation;
    
    /**
     * Entry i scores gene i in fitness and gives the column reported for gene i in getPopulation.
     */
    private valutation[] val;
    
    private double meanCorrelation;
    
    /**
     * The cap on set genes that reproduction enforces on children, and the length of the array
     * getPopulation returns.
     */
    private int maxElementPerFellow;
    
    private Random r=new Random();
    
    /**
     * 
     * Inizializza una nuova Population
     * 
     */
    public Population()
    {
        this.population=new Vector();
        this.maxElementPerFellow=1;
        this.maxMutation=3;
        this.maxReproduction=2;
    }

    public void setMaxMutation(int mut)
    {
        maxMutation=mut;
        return;
    }
    
    public int getMaxMutation()
    {
        return maxMutation;
    }
    
    public void setMaxReprodution(int rep)
    {
        maxReproduction=rep;
    }
    
    public int getMaxReprodution()
    {
        return maxReproduction;
    }
    
    public void setMaxElementPerFellow(int i)
    {
        maxElementPerFellow=i;
    }
    
    public void setValutation(valutation[] values)
    {
        val=values;
    }
    
    public void setMeanCorrelation(double mcorrelation)
    {
        meanCorrelation=mcorrelation;
    }
    
    public void setAutoFitness()
    {
        // Needs at least one fellow, because elementAt(0) throws on an empty Vector. i is a
        // double, so this is not integer division: 2 elements with 8 genes give 25.0.
        double i=((Fellow)population.elementAt(0)).getGenomaLength();
        this.maxFitness=(maxElementPerFellow/i)*100;
    }
    
    public void addFellow(Fellow f)
    {
        population.add(f);
    }
    
    public double getMaxFitness()
    {
        return maxFitness;
    }
    
    public void setMaxFitness(double max)
    {
        this.maxFitness=max;
        return;
    }
    
    public void setCorrelation(double[][] c)
    {
        this.correlation=c;
        return;
    }
    
    public void getPrintPopulation()
    {
        tester t=new tester();
        // Each gene is printed to the console and also passed to t row by row; t is closed once
        // every fellow is done.
        for(int i=0;i<population.size();i++)
        {
            t.getElement("Fellow", i);
            System.out.println("Fellow "+i);
            for(int j=0;j<((Fellow)population.elementAt(i)).getGenomaLength();j++)
            {
                System.out.print(((Fellow)population.elementAt(i)).getGene(j).getGene());
                t.getElement( ((Fellow)population.elementAt(i)).getGene(j).getGene() );
            }
            System.out.println("");
            t.getElementEndLine();
        }
        t.close();
    }
    
    public int[] getPopulation()
    {
        // If the best fellow has fewer set genes than maxElementPerFellow, the trailing entries
        // stay 0.
        int[] result=new int[this.maxElementPerFellow];
        int index=0;
        double[] fit;
        
        fit=getFitness();
        
        double max=fit[0];
        int pos=0;
        
        for(int i=0;i<fit.length;i++)
        {
            // The strict comparison keeps the first of several equal maxima.
            if(max<fit[i])
            {
                max=fit[i];
                pos = i;
            }
        }
        
        for(int i=0;i<((Fellow)population.elementAt(pos)).getGenomaLength();i++)
        {
            if(((Fellow)population.elementAt(pos)).getGeneValue(i) == 1)
            {
                // Gene i stands for val[i], as in fitness, so the column reported is its position.
                result[index]=val[i].getPosition();
                index++;
            }
        }
        return result;
    }
    
    public double getMeanFitness()
    {
        double m=0;
        for(int i=0;i<population.size();i++)
            m=m+fitness( ((Fellow)population.elementAt(i)).getGenoma() );
        // An empty population gives 0/0, which is NaN.
        m=m/population.size();
        return m;
    }
    
    public double[] getFitness()
    {
        double[] fitness;
        fitness=new double[population.size()];
        for(int i=0;i<population.size();i++)
            fitness[i]=fitness( ((Fellow)population.elementAt(i)).getGenoma() );
        
        return fitness;
    }
    
    public double fitness(Gene[] genoma)
    {
        double fitness=0d;
        
        for(int i=0;i<genoma.length;i++)
        {
            // Genes holding 0 or -1 add nothing; only 1 counts.
            if(genoma[i].getGene() == 1)
            {
                fitness = fitness + val[i].getValutation();
            }
        }
        return fitness;
    }

    public void mutation()
    {
        boolean[] mutable;
        double[] fitness;
        
        // Fitness is taken once, before any mutation. getMeanFitness is recomputed for each
        // fellow, but it sees no change, because nothing is mutated until the marking loop ends.
        fitness=getFitness();
        
        mutable=new boolean[population.size()];
        
        for(int i=0;i<mutable.length;i++) 
        {
            if(fitness[i] < getMeanFitness())
                mutable[i]=true;
            else
                mutable[i]=false;
        }
        
        // One pass per fellow: each mutates the first mutable fellow from a random index on.
        for(int j=0; j<mutable.length;j++)
        {
            // If no mutable fellow lies at or after the drawn start, the pass does nothing; one
            // fellow can be hit by several passes.
            for(int i=r.nextInt(mutable.length);i<mutable.length;i++)
            {
                if(mutable[i]!=false)
                {
                    mutation( (Fellow)population.elementAt(i));
                    break;
                }
            }
        }
        
    }

    /**
     * Each step moves a 1 to a position holding 0, so the number of set genes never changes. The
     * loop ends only after maxMutation moves, so a genome without a 0 or without a 1 is left as it is.
     */
    public void mutation(Fellow f)
    {
        int[] genoma=new int[f.getGenomaLength()];
        int temp1,temp2;
        int[] position=new int[maxMutation];
        int count=0;
        
        for(int i=0;i<genoma.length;i++)
        {
            genoma[i]=f.getGeneValue(i);
            if(genoma[i] == 1) count++;
        }
        // Returning here is what keeps the do-while below from running forever on a genome with no
        // possible move.
        if(count == 0 || count == genoma.length) return;
        
        int j=0;
        do
        {
            // A draw counts only when temp1 holds 0 and a different temp2 holds 1; any other draw
            // is retried without counting.
            temp1=r.nextInt(genoma.length);
            if(genoma[temp1] == 0)
            {
                temp2=r.nextInt(genoma.length);
                if(temp1!=temp2)
                {
                    if(genoma[temp2] == 1)
                    {
                        genoma[temp1]=1;
                        genoma[temp2]=0;
                        j++;
                    }
                }
            }
        }while(j<maxMutation);
 
        // setGenoma(int[]) writes the values into the fellow's existing Gene objects, since the
        // lengths match.
        f.setGenoma(genoma);
    }

    /**
     * Each of the maxReproduction rounds removes two fellows and appends two children, so the
     * population size stays the same. fitness is taken again at each round, after the last one's
     * changes.
     */
    public void reproduction()
    {
        double[] fitness;
        boolean[] reproducible;
        int father=0, mother=0, counter, temp;
        
        int[] die=new int[2]; 
        
        int badFellow=0; //conta quanti individui verranno eliminati
        int rep=0; //conta quanti individui possono riprodursi
        
        fitness=getFitness();
        
        // reproducible is sized once; each round removes two fellows and adds two, so its length
        // keeps matching the population.
        reproducible=new boolean[population.size()];
        
        counter=0;
        
        while(counter<maxReproduction)
        {
            fitness=getFitness();
            badFellow=rep=0;
            
            for(int i=0; i<reproducible.length; i++)
            {
                // The test is strict, so when all fellows have equal fitness none qualifies, and
                // the random branch below supplies the parents.
                if(fitness[i] > getMeanFitness())
                {
                    reproducible[i]=true;
                    rep++;
                }else{
                    reproducible[i]=false;
                }
            }
            
            // With fewer than two above-mean fellows, up to three more are marked at random, as
            // many as are unmarked at most.
            if(rep<2)
            {
                int i=0;
                // With 5 fellows and rep=0, three random fellows are marked; with 2 fellows and
                // rep=1, one is marked, since only one is unmarked. Either way at least two are
                // reproducible when the population has two or more.
                do
                {
                    temp=r.nextInt(population.size());
                    if(reproducible[temp] != true)
                    {
                        reproducible[temp]=true;
                        i++;
                    }
                }while(i<3 && i<population.size()-rep);
            }
            
            //trova i morituri
            for(int i=0; i<reproducible.length; i++)
            {
                // The first two non-reproducible indices, in index order, are the ones removed.
                if(reproducible[i] == false && badFellow<2)
                {
                    die[badFellow] = i;
                    badFellow++;
                }
            }
            
            // il secondo morituro deve essere diverso dal primo; with fewer than two
            // non-reproducible fellows the missing ones are drawn at random, and may still be
            // parents
            while(badFellow < 2)
            {
                do
                {
                    temp=r.nextInt(population.size());
                }while(badFellow == 1 && temp==die[0]);
                
                die[badFellow]=temp;
                badFellow++;
            }
            
            // Draws again until father and mother are both reproducible and different; a mark from
            // the random branch is enough, and a parent may also be listed in die.
            do{
                father=r.nextInt(population.size());   
                if(reproducible[father]==true)
                {
                    do
                    {
                        mother=r.nextInt(population.size());
                    }while(reproducible[mother]!=true);
                    
                    if(father!=mother)
                    {
                        reproduction(father, mother, die);
                        counter++;
                        break;
                    }
                }
            }while( true );
        }
    }
    
    private static Gene copy(Gene g)
    {
        // setGene(int) keeps 0, 1 and -1 as they are, so the copy holds the same value.
        Gene c=new Gene();
        c.setGene(g.getGene());
        return c;
    }

    public void reproduction(int f, int m, int[] die)
    {
        Fellow father=(Fellow)population.elementAt(f);
        
        Fellow mother=(Fellow)population.elementAt(m);
        
        Gene[] genomaFather = father.getGenoma();
        
        Gene[] genomaMother = mother.getGenoma();
        
        // The children hold copies of the parents' genes, so changing them leaves the parents as
        // they are.
        Gene[] firstSon = new Gene[genomaFather.length];
        Gene[] secondSon = new Gene[genomaFather.length];
        
        // crossLength always ends up as 1, so there is a single crossover point c, the sort below
        // is skipped and i stays 0.
        int crossLength=genomaFather.length*0;
        
        if(crossLength<1) crossLength=1;
        
        int[] crossover = new int[crossLength];
        
        boolean inverti = false;
        
        for(int k=0; k<crossover.length; k++)
            crossover[k]=r.nextInt(father.getGenomaLength());
     
        if(crossLength!=1) quicksort(crossover,0,crossover.length-1);
        
        int i=0;
        for(int j=0; j<genomaFather.length;j++)
        {
            // Before c, the first child copies the father and the second the mother; from c on
            // they swap. With 6 genes and c=2 the first child is F0 F1 M2 M3 M4 M5, and c=0 swaps
            // every gene.
            if(j == crossover[i])
            {
                inverti = !inverti;
                
                if(i<crossover.length && i+1 != crossover.length) i++;
            }
            
            if(inverti==false)
            {
                firstSon[j]=copy(genomaFather[j]);
                secondSon[j]=copy(genomaMother[j]);
            }else{
                secondSon[j]=copy(genomaFather[j]);
                firstSon[j]=copy(genomaMother[j]);
            }
        }
        
        Fellow first=new Fellow(firstSon.length);
        
        Fellow second=new Fellow(secondSon.length);
        
        int count1=0;
        int count2=0;
        boolean fai1, fai2;

        for(i=0; i<firstSon.length; i++) 
        {
            if(firstSon[i].getGene() == 1) count1++;
            if(secondSon[i].getGene() == 1) count2++;
        }
        
        fai1=fai2=false;
        
        if(count1>maxElementPerFellow) fai1=true;
        if(count2>maxElementPerFellow) fai2=true;

        // Clears random set genes of each over-full child until its count is at most
        // maxElementPerFellow: a count of 4 with a cap of 2 stops after two 1s are cleared. Draws
        // that hit a 0 are retried.
        do
        {
            int temp1, temp2;
            
            if(fai1)
            {
                temp1=r.nextInt(father.getGenomaLength());
                if(firstSon[temp1].getGene()==1)
                {
                    firstSon[temp1].setGene(0);
                    count1--;
                }
            }
            
            if(fai2)
            {
                temp2=r.nextInt(father.getGenomaLength());
                if(secondSon[temp2].getGene()==1)
                {
                    secondSon[temp2].setGene(0);
                    count2--;
                }
            }
            
            if(count1 <= maxElementPerFellow) fai1=false;
            if(count2 <= maxElementPerFellow) fai2=false;
        }while(fai1 || fai2);
        
        // setGenoma(Gene[]) stores these Gene objects in the new fellows; they are copies, so no
        // other fellow shares them.
        first.setGenoma(firstSon);
        second.setGenoma(secondSon);
        
        // Sorting die ascending makes the second index shift down by one after the first removal:
        // die {4,1} becomes {1,4}, index 1 is removed, and the old index 4 is now 3.
        quicksort(die, 0, die.length-1);
        
        for(int j=0; j<die.length;j++)
        {
            if(j == 0) population.removeElementAt(die[j]);
            else
            {
                if(die[j] > 0) population.removeElementAt(die[j]-1);
                else population.removeElementAt(die[j]);
            }
        }
        
        // The children go to the end, at indices size-2 and size-1 after the removals.
        population.addElement(first);
        population.addElement(second);
        return;
    }
    
    /**
     * Sorts a in descending order between l and r inclusive and applies each swap to p as well, so
     * each p entry stays paired with its a value.
     */
    private void quicksort(int[] p, double[] a, int l, int r){//l=inizio, r=fine
        if(r<=l)
        {
            return;
        }
        int i=partition(p, a, l, r);
        quicksort(p, a, l, i-1);
        quicksort(p, a, i+1, r);
    }

    private int partition(int[] p, double[] a, int l, int r){
        int middle=(l+r)/2;
        double pivot=a[middle];
        int TempInd= l-1;
        int i=r+1;//inizializzazione variabili
        while (TempInd<i)
        {
            TempInd++;
            while (a[TempInd]>pivot) TempInd++;
            i--;
            while (a[i]<pivot) i--;
            if (TempInd<i)//scambia gli elementi se gli indici non si sono incrociati
            {
                double temp=a[TempInd];
                a[TempInd] = a[i];
                a[i] = temp;
                int tempposition=p[TempInd];
                p[TempInd]=p[i];
                p[i]=tempposition;
            }
        }
        return i;
    }
    
    /**
     * Ascending sort of p between l and r inclusive; reproduction uses it on die and on the
     * crossover points.
     */
    private static void quicksort(int[] p, int l, int r){//l=inizio, r=fine
        if(r<=l)
        {
            return;
        }
        int i=partition(p, l, r);
        quicksort(p, l, i-1);
        quicksort(p, i+1, r);
    }

    /**
     * Partitions around the middle value with two inward scans, swapping out-of-place pairs, and
     * returns the index where the scans crossed.
     */
    private static int partition(int[] p, int l, int r){
        int middle=(l+r)/2;
        int pivot=p[middle];
        int TempInd= l-1;
        int i=r+1;//inizializzazione variabili
        while (TempInd<i)
        {
            TempInd++;
            while (p[TempInd]<pivot) TempInd++;
            i--;
            while (p[i]>pivot) i--;
            if (TempInd<i)//scambia gli elementi se gli indici non si sono incrociati
            {
                int temp=p[TempInd];
                p[TempInd] = p[i];
                p[i] = temp;
            }
        }
        return i;
    }
}
