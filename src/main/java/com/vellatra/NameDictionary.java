/*
 * Hands out character names from two fixed lists, one male and one female, either by index or at
 * random from a Random the caller supplies. The random pickers go through the same index lookups,
 * so each name comes from one method per list. The class keeps no state beyond the constant
 * arrays, so one instance can serve every caller.
 */
package com.vellatra;

import java.util.Random;

/**
 * Male and female names for new characters. Any non-negative index is valid: it wraps around the
 * list.
 */
public class NameDictionary {

	/**
	 * Order matters to index lookups: a given index always maps to the same name, so reordering,
	 * inserting or removing entries changes which name an existing index yields.
	 */
	private static final String[] MALE_NAMES = {
		"Aaron", "Abel", "Adam", "Adrian", "Agustin", "Alan", "Albert", "Alberto", "Alejandro",
		"Alex", "Alfonso", "Alfred", "Alvaro", "Amadeo", "Ambrose", "Anders", "Andre", "Andres",
		"Angel", "Anselm", "Anton", "Antonio", "Arnold", "Arthur", "Arturo", "Aurelio", "Axel",
		"Balder", "Baltasar", "Bartolo", "Basil", "Benedict", "Benito", "Bernard", "Bertrand",
		"Blas", "Boris", "Bruno", "Caleb", "Camilo", "Carlos", "Casimir", "Cedric", "Cesar",
		"Charles", "Chema", "Christian", "Cirilo", "Claude", "Clemente", "Conrad", "Cornelius",
		"Cosme", "Cristobal", "Damian", "Daniel", "Dante", "Dario", "David", "Desmond", "Diego",
		"Dimitri", "Domingo", "Dorian", "Duncan", "Edgar", "Edmund", "Eduardo", "Elias", "Emilio",
		"Enrique", "Erik", "Ernesto", "Esteban", "Eugene", "Eusebio", "Ezequiel", "Fabian", "Fausto",
		"Federico", "Felipe", "Felix", "Fermin", "Fernando", "Fidel", "Florian", "Francisco",
		"Franz", "Gabriel", "Gaspar", "Gerardo", "Gilbert", "Gonzalo", "Gregorio", "Guido",
		"Guillermo", "Gustav", "Hector", "Heinrich", "Hernan", "Hilario", "Horacio", "Hugo",
		"Ignacio", "Igor", "Isaac", "Isidro", "Ivan", "Jacinto", "Jaime", "Javier", "Jeremias",
		"Joaquin", "Jonas", "Jorge", "Jose", "Julian", "Julio", "Justo", "Kaito", "Karl", "Kenji",
		"Klaus", "Lars", "Lazaro", "Leandro", "Leon", "Leopold", "Lisandro", "Lorenzo", "Lucas",
		"Luciano", "Luis", "Manuel", "Marcelino", "Marco", "Mariano", "Martin", "Mateo", "Mauricio",
		"Maximo", "Miguel", "Milo", "Moises", "Nacho", "Nerv", "Nestor", "Nicolas", "Norberto",
		"Octavio", "Olaf", "Oliver", "Orlando", "Oscar", "Osvaldo", "Pablo", "Pascual", "Patricio",
		"Pedro", "Pelayo", "Quentin", "Quique", "Rafael", "Ramiro", "Ramon", "Raul", "Reinaldo",
		"Ricardo", "Roberto", "Rodrigo", "Rolando", "Roman", "Ruben", "Ruddy", "Rufino", "Salvador",
		"Samuel", "Santiago", "Sebastian", "Sergio", "Silvio", "Simon", "Sven", "Tadeo", "Teodoro",
		"Tobias", "Tocinio", "Tomas", "Ulises", "Urbano", "Valentin", "Vicente", "Victor",
		"Virgilio", "Walter", "Xavier", "Yago", "Yuri", "Zacarias"
	};

	/**
	 * Kept separate from the male list with its own length, so the two lists can grow
	 * independently and each wraps on its own size.
	 */
	private static final String[] FEMALE_NAMES = {
		"Ada", "Adela", "Adriana", "Agata", "Agnes", "Aida", "Alba", "Alicia", "Alma", "Amalia",
		"Amparo", "Ana", "Andrea", "Angela", "Ann", "Antonia", "Ariadna", "Astrid", "Aurora",
		"Azabache", "Barbara", "Beatriz", "Belen", "Berta", "Blanca", "Brigida", "Camila", "Carla",
		"Carmen", "Carolina", "Casandra", "Catalina", "Cecilia", "Celia", "Chiara", "Clara",
		"Claudia", "Concha", "Constanza", "Cristina", "Dafne", "Dalia", "Daniela", "Debora", "Diana",
		"Dolores", "Dorotea", "Elena", "Elisa", "Elvira", "Emilia", "Emma", "Encarna", "Erika",
		"Esmeralda", "Esperanza", "Estela", "Ester", "Eugenia", "Eva", "Fabiola", "Fatima", "Felisa",
		"Fernanda", "Flora", "Francisca", "Frida", "Gabriela", "Gema", "Gertrudis", "Gisela",
		"Gloria", "Graciela", "Greta", "Guadalupe", "Helena", "Hilda", "Ines", "Ingrid", "Irene",
		"Iris", "Isabel", "Itziar", "Ivana", "Jacinta", "Jimena", "Josefa", "Juana", "Judit",
		"Julia", "Julieta", "Karen", "Katia", "Lara", "Laura", "Leonor", "Leticia", "Lidia",
		"Lilian", "Linda", "Lola", "Lorena", "Lucia", "Luisa", "Luna", "Lourdes", "Macarena",
		"Magdalena", "Maite", "Manuela", "Marina", "Marta", "Matilde", "Maya", "Melisa", "Mercedes",
		"Miranda", "Miriam", "Monica", "Natalia", "Nerea", "Nieves", "Noelia", "Nora", "Nuria",
		"Oboro", "Olga", "Olivia", "Paloma", "Pamela", "Patricia", "Paula", "Paz", "Penelope",
		"Pilar", "Raquel", "Rebeca", "Regina", "Remedios", "Rita", "Rocio", "Rosa", "Rosalia",
		"Ruth", "Sabina", "Salome", "Sandra", "Sara", "Selena", "Silvia", "Sofia", "Soledad",
		"Sonia", "Susana", "Tamara", "Tania", "Teresa", "Trinidad", "Ursula", "Valeria", "Vanesa",
		"Vera", "Veronica", "Victoria", "Violeta", "Virginia", "Viviana", "Wanda", "Ximena",
		"Yolanda", "Zoe", "Zulema"
	};

	/**
	 * Returns the name at index modulo the list length, so getMaleName(MALE_NAMES.length) yields
	 * "Aaron", the first entry.
	 */
	public String getMaleName(int index) {
		// Java's remainder keeps the sign of the dividend, so a negative index gives a negative
		// position and the array access throws.
		return MALE_NAMES[index % MALE_NAMES.length];
	}

	/**
	 * Same lookup rule as the male names, applied to the female list.
	 */
	public String getFemaleName(int index) {
		return FEMALE_NAMES[index % FEMALE_NAMES.length];
	}

	/**
	 * Draws a uniform index over the male list; the caller's Random decides the sequence, so a
	 * seeded Random repeats the same names.
	 */
	public String getRandomMaleName(Random random) {
		// nextInt(length) already lies in 0 to length minus 1, so the modulo inside the lookup
		// leaves it unchanged.
		return getMaleName(random.nextInt(MALE_NAMES.length));
	}

	/**
	 * Female counterpart of the random picker, bounded by the female list's own length.
	 */
	public String getRandomFemaleName(Random random) {
		return getFemaleName(random.nextInt(FEMALE_NAMES.length));
	}
}
