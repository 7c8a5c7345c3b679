/*
 * Keeps a table of settings for each species, laid out like Species with the same row names in the
 * same order. Most time-valued entries are one thousandth of the matching Species entries; for
 * example, TENER's period is 270 here against 270000 there. Some rows differ beyond scale. DEFAULT
 * uses DELAY, a pulse duration of 100, an inert value of 300, and no MAX, MIN or relaxation.
 * Several rows use PERFECT where Species has ADAPTIVE or MAS.
 */
package pacemaker;

public class millisec_Species {
    /**
     * Same column positions as in Species, declared separately. For example, data[4][RELAXATION]
     * here is "0.01", from the MALACCAE_THAI row.
     */
    public static int NAME = 0, PERIOD = 1, PULSE_DURATION = 2, PREP = 3, INERT = 4, MODEL = 5, B = 6, EPSILON = 7, MAX = 8, MIN = 9, RELAXATION = 10;
    
   
    /**
     * The b and EPSILON columns hold the same strings as in Species row for row; only the
     * time-valued columns are scaled. Where MIN and MAX are both set, PERIOD still lies within
     * them. MALACCAE_THAI gives 448 <= 560 <= 672, and MALACCAE_3 sits on its MAX of 600.
     */
    public static final String [][] data = {
		/* name, period, pulse_duration , prep, inert, model, b, EPSILON, max, min, relaxation */		
		{"DEFAULT",			"1000",		"100",		"80",		"300",		"DELAY",		"1",	"0.3",	null,		null,		null},		
		{"MALACCAE_MALAY",	"900",		"50",		null,		null,		"PERFECT",		"1",	"0.3",	"1030",		"770",		null},		
		{"MALACCAE_MALAY_2","850",		"50",		null,		null,		"PERFECT",		"1",	"0.3",	null,		null,		null},		
		{"MALACCAE_3",		"600",		"50",		null,		null,		"PERFECT",		"1",	"0.3",	"600",		"500",		null},		
		{"MALACCAE_THAI",	"560",		"50",		"70",		"70",		"PERFECT",		"1",	"0.3",	"672",		"448",		"0.01"},		
		{"CRIBELLATA",		"1000",		"50",		null,		"200",		"DELAY",		"1",	null,	"1600",		"800",		null},		
		{"CRIBELLATA_2",	"1000",		"50",		null,		"450",		"DELAY",		"1",	null,	null,		null,		null},		
		{"CRIBELLATA_3",	"5000",		"50",		null,		null,		"DELAY",		"1",	null,	null,		null,		null},		
		{"PUPILLA",			"1000",		"50",		null,		null,		"PERFECT",		"1",	"0.3",	"1100",		"800",		null},		
		{"TENER",			"270",		null,		null,		null,		"PERFECT",		"1",	"0.3",	null,		null,		null},		
		{"TENER_2",			"300",		null,		null,		null,		"PERFECT",		"1",	"0.3",	null,		null,		null},		
		{"TENER_3",			"2000",		null,		null,		null,		"PERFECT",		"1",	"0.3",	null,		null,		null},		
		{"PYRALIS",			"6000",		"600",		"200",		"200",		"ADVANCE",		"0",	null,	null,		null,		null},
		{"FRONTALIS",		"900",		"27",		null,		null,		null,			null,	null,	"970",		"800",		null},
		{"GREENI",			"1200",		null,		null,		null,		"DELAY",		null,	null,	null,		null,		null},
		{"GREENI_2",		"5000",		"150",		null,		null,		"DELAY",		null,	null,	null,		null,		null},
		{"MACDERMOTTI",		"2300",		null,		null,		null,		"DELAY",		null,	null,	null,		null,		null},
		{"MACDERMOTTI_2",	"2000",		null,		null,		null,		"DELAY",		null,	null,	null,		"1625",		null},
		{"MACDERMOTTI_3",	"6000",		"177",		null,		null,		"DELAY",		null,	null,	null,		null,		null},
		{"CONSANGUINEOUS",	"5082",		"200",		null,		null,		"DELAY",		null,	null,	null,		null,		null},
		{"VERSICOLOR",		"240",		"100",		null,		null,		null,			null,	null,	null,		null,		null},
		{"VALIDA",			"33",		null,		null,		null,		null,			null,	null,	null,		null,		null},
		{"CONCISUS",		null,		null,		null,		null,		"ADVANCE",		null,	null,	null,		null,		null},
		{"KNULLI",			null,		null,		null,		null,		null,			null,	null,	null,		null,		null},
		{"CAROLINUS",		"12000",	"200",		null,		"4000",		null,			null,	null,	null,		null,		null},
		{"CRUCIATA",		null,		null,		null,		null,		null,			"1",	null,	null,		null,		null},
		{"CONSIMILIS",		"3300",		"70",		null,		"236",		"ADVANCE",		null,	null,	null,		null,		null},
		{"PALLENS",			null,		null,		null,		null,		null,			null,	null,	null,		null,		null},
		{"MARGINELLUS",		"2800",		"400",		null,		null,		null,			null,	null,	null,		null,		null},
		{"SABULOSUS",		"3800",		"177",		null,		null,		null,			null,	null,	null,		null,		null},
		{"PYRALIS_2",		"5600",		"700",		null,		null,		null,			null,	null,	null,		null,		null},
		{"UMBRATUS",		"6700",		"500",		null,		null,		null,			null,	null,	null,		null,		null},
		{"COLLUSTRANS",		"2200",		"384",		null,		null,		null,			null,	null,	null,		null,		null},		
		{"IGNITUS",			"5000",		"300",		null,		null,		null,			null,	null,	null,		null,		null},		
    };   
}
