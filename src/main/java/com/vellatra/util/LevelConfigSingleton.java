/*
 * Holds three per-level tables that drive character progression and applies them: a stat
 * multiplier, a movement multiplier and an experience threshold. Each table is keyed by level 0 to
 * 200 and is filled once, when getInstance builds the single shared instance. characterSetup
 * scales a character's attack and hit points by the level multiplier, adds the whole part of the
 * movement multiplier, then adds any weapon bonuses. characterSetupDummy computes the same numbers
 * into a CharacterStats instead of writing them to the character. calculateNewLevel walks the
 * experience table upward to find the level a character's experience has reached, and
 * getExperienceForCharacterKilled turns a defeated character's type and level into a reward. The
 * setters can swap the maps, and every method reads whichever map the fields hold at call time.
 */
package com.vellatra.util;

import android.content.Context;
import android.util.FloatMath;

import com.vellatra.Character;
import com.vellatra.zwei.enemies.AncientCyclops;
import com.vellatra.zwei.enemies.BlobXL;
import com.vellatra.zwei.enemies.Bomb;
import com.vellatra.zwei.enemies.Dragon;
import com.vellatra.zwei.enemies.Ogre;
import com.vellatra.zwei.enemies.Rabbit;
import com.vellatra.zwei.enemies.Robot;
import com.vellatra.zwei.enemies.Siren;
import com.vellatra.zwei.jobs.MaskMonk;
import com.vellatra.zwei.shop.ShopUtils;

import enemies.Armadillo;
import enemies.BlobLarge;
import enemies.BlobMedium;
import enemies.BlobSmall;
import enemies.Boss;
import enemies.Crab;
import enemies.Cyclops;
import enemies.EnemySource;
import enemies.Hydra;
import enemies.Mushroom;
import enemies.Ostrich;
import enemies.Snake;
import enemies.Spider;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared holder of the progression tables. The constructor is protected, so getInstance is the
 * normal way to get it, and all callers that use it then see the same maps.
 */
public class LevelConfigSingleton {
	/**
	 * Created lazily by getInstance on its first call and never reset anywhere in this class.
	 */
	private static LevelConfigSingleton instance = null;
	
	
	/**
	 * Stat scale per level, keyed 0 to 200. Both setup methods multiply base attack and hit points
	 * by the entry for the character's level. Values grow more slowly as the level rises, with
	 * whole values at 4 (2), 9 (3), 16 (4), 100 (10) and 196 (14).
	 */
	Map<Integer,Float> levelMultiplier = new HashMap<Integer, Float>();
	/**
	 * Movement bonus per level, keyed 0 to 200. Only the floor of each entry is ever added, so
	 * levels 1 to 19 add 0, levels 20 to 80 add 1, levels 81 to 180 add 2 and levels 181 to 200
	 * add 3.
	 */
	Map<Integer,Float> movementMultiplier = new HashMap<Integer, Float>();
	/**
	 * Experience thresholds keyed 0 to 200, each equal to 100 times the square of the level: level
	 * 3 is 900 and level 200 is 4,000,000. Counting up from a level at or below L,
	 * calculateNewLevel settles on L when experience is above the entry for L and at most the
	 * entry for L + 1.
	 */
	Map<Integer,Integer> expRequired = new HashMap<Integer, Integer>();
	
	/**
	 * Fills every table with one entry per level from 0 through 200. A key outside that range is
	 * absent, so its lookup returns null, and unboxing that null into a float or int in the
	 * methods below throws a NullPointerException.
	 */
	protected LevelConfigSingleton() {
		levelMultiplier.clear();
		// Both setup methods branch away from level 0 before any lookup, so they never read this
		// entry.
		levelMultiplier.put(0, 0f);
		levelMultiplier.put(1, 1f);
		levelMultiplier.put(2, 1.42f);
		levelMultiplier.put(3, 1.74f);
		levelMultiplier.put(4, 2f);
		levelMultiplier.put(5, 2.24f);
		levelMultiplier.put(6, 2.45f);
		levelMultiplier.put(7, 2.65f);
		levelMultiplier.put(8, 2.83f);
		levelMultiplier.put(9, 3f);
		levelMultiplier.put(10, 3.17f);
		levelMultiplier.put(11, 3.32f);
		levelMultiplier.put(12, 3.47f);
		levelMultiplier.put(13, 3.61f);
		levelMultiplier.put(14, 3.75f);
		levelMultiplier.put(15, 3.88f);
		levelMultiplier.put(16, 4f);
		levelMultiplier.put(17, 4.13f);
		levelMultiplier.put(18, 4.25f);
		levelMultiplier.put(19, 4.36f);
		levelMultiplier.put(20, 4.48f);
		levelMultiplier.put(21, 4.59f);
		levelMultiplier.put(22, 4.7f);
		levelMultiplier.put(23, 4.8f);
		levelMultiplier.put(24, 4.9f);
		levelMultiplier.put(25, 5f);
		levelMultiplier.put(26, 5.1f);
		levelMultiplier.put(27, 5.2f);
		levelMultiplier.put(28, 5.3f);
		levelMultiplier.put(29, 5.39f);
		levelMultiplier.put(30, 5.48f);
		levelMultiplier.put(31, 5.57f);
		levelMultiplier.put(32, 5.66f);
		levelMultiplier.put(33, 5.75f);
		levelMultiplier.put(34, 5.84f);
		levelMultiplier.put(35, 5.92f);
		levelMultiplier.put(36, 6f);
		levelMultiplier.put(37, 6.09f);
		levelMultiplier.put(38, 6.17f);
		levelMultiplier.put(39, 6.25f);
		levelMultiplier.put(40, 6.33f);
		levelMultiplier.put(41, 6.41f);
		levelMultiplier.put(42, 6.49f);
		levelMultiplier.put(43, 6.56f);
		levelMultiplier.put(44, 6.64f);
		levelMultiplier.put(45, 6.71f);
		levelMultiplier.put(46, 6.79f);
		levelMultiplier.put(47, 6.86f);
		levelMultiplier.put(48, 6.93f);
		levelMultiplier.put(49, 7f);
		levelMultiplier.put(50, 7.08f);
		levelMultiplier.put(51, 7.15f);
		levelMultiplier.put(52, 7.22f);
		levelMultiplier.put(53, 7.29f);
		levelMultiplier.put(54, 7.35f);
		levelMultiplier.put(55, 7.42f);
		levelMultiplier.put(56, 7.49f);
		levelMultiplier.put(57, 7.55f);
		levelMultiplier.put(58, 7.62f);
		levelMultiplier.put(59, 7.69f);
		levelMultiplier.put(60, 7.75f);
		levelMultiplier.put(61, 7.82f);
		levelMultiplier.put(62, 7.88f);
		levelMultiplier.put(63, 7.94f);
		levelMultiplier.put(64, 8f);
		levelMultiplier.put(65, 8.07f);
		levelMultiplier.put(66, 8.13f);
		levelMultiplier.put(67, 8.19f);
		levelMultiplier.put(68, 8.25f);
		levelMultiplier.put(69, 8.31f);
		levelMultiplier.put(70, 8.37f);
		levelMultiplier.put(71, 8.43f);
		levelMultiplier.put(72, 8.49f);
		levelMultiplier.put(73, 8.55f);
		levelMultiplier.put(74, 8.61f);
		levelMultiplier.put(75, 8.67f);
		levelMultiplier.put(76, 8.72f);
		levelMultiplier.put(77, 8.78f);
		levelMultiplier.put(78, 8.84f);
		levelMultiplier.put(79, 8.89f);
		levelMultiplier.put(80, 8.95f);
		levelMultiplier.put(81, 9f);
		levelMultiplier.put(82, 9.06f);
		levelMultiplier.put(83, 9.12f);
		levelMultiplier.put(84, 9.17f);
		levelMultiplier.put(85, 9.22f);
		levelMultiplier.put(86, 9.28f);
		levelMultiplier.put(87, 9.33f);
		levelMultiplier.put(88, 9.39f);
		levelMultiplier.put(89, 9.44f);
		levelMultiplier.put(90, 9.49f);
		levelMultiplier.put(91, 9.54f);
		levelMultiplier.put(92, 9.6f);
		levelMultiplier.put(93, 9.65f);
		levelMultiplier.put(94, 9.7f);
		levelMultiplier.put(95, 9.75f);
		levelMultiplier.put(96, 9.8f);
		levelMultiplier.put(97, 9.85f);
		levelMultiplier.put(98, 9.9f);
		levelMultiplier.put(99, 9.95f);
		levelMultiplier.put(100, 10f);
		levelMultiplier.put(101, 10.05f);
		levelMultiplier.put(102, 10.1f);
		levelMultiplier.put(103, 10.15f);
		levelMultiplier.put(104, 10.2f);
		levelMultiplier.put(105, 10.25f);
		levelMultiplier.put(106, 10.3f);
		levelMultiplier.put(107, 10.35f);
		levelMultiplier.put(108, 10.4f);
		levelMultiplier.put(109, 10.45f);
		levelMultiplier.put(110, 10.49f);
		levelMultiplier.put(111, 10.54f);
		levelMultiplier.put(112, 10.59f);
		levelMultiplier.put(113, 10.64f);
		levelMultiplier.put(114, 10.68f);
		levelMultiplier.put(115, 10.73f);
		levelMultiplier.put(116, 10.78f);
		levelMultiplier.put(117, 10.82f);
		levelMultiplier.put(118, 10.87f);
		levelMultiplier.put(119, 10.91f);
		levelMultiplier.put(120, 10.96f);
		levelMultiplier.put(121, 11f);
		levelMultiplier.put(122, 11.05f);
		levelMultiplier.put(123, 11.1f);
		levelMultiplier.put(124, 11.14f);
		levelMultiplier.put(125, 11.19f);
		levelMultiplier.put(126, 11.23f);
		levelMultiplier.put(127, 11.27f);
		levelMultiplier.put(128, 11.32f);
		levelMultiplier.put(129, 11.36f);
		levelMultiplier.put(130, 11.41f);
		levelMultiplier.put(131, 11.45f);
		levelMultiplier.put(132, 11.49f);
		levelMultiplier.put(133, 11.54f);
		levelMultiplier.put(134, 11.58f);
		levelMultiplier.put(135, 11.62f);
		levelMultiplier.put(136, 11.67f);
		levelMultiplier.put(137, 11.71f);
		levelMultiplier.put(138, 11.75f);
		levelMultiplier.put(139, 11.79f);
		levelMultiplier.put(140, 11.84f);
		levelMultiplier.put(141, 11.88f);
		levelMultiplier.put(142, 11.92f);
		levelMultiplier.put(143, 11.96f);
		levelMultiplier.put(144, 12f);
		levelMultiplier.put(145, 12.05f);
		levelMultiplier.put(146, 12.09f);
		levelMultiplier.put(147, 12.13f);
		levelMultiplier.put(148, 12.17f);
		levelMultiplier.put(149, 12.21f);
		levelMultiplier.put(150, 12.25f);
		levelMultiplier.put(151, 12.29f);
		levelMultiplier.put(152, 12.33f);
		levelMultiplier.put(153, 12.37f);
		levelMultiplier.put(154, 12.41f);
		levelMultiplier.put(155, 12.45f);
		levelMultiplier.put(156, 12.49f);
		levelMultiplier.put(157, 12.53f);
		levelMultiplier.put(158, 12.57f);
		levelMultiplier.put(159, 12.61f);
		levelMultiplier.put(160, 12.65f);
		levelMultiplier.put(161, 12.69f);
		levelMultiplier.put(162, 12.73f);
		levelMultiplier.put(163, 12.77f);
		levelMultiplier.put(164, 12.81f);
		levelMultiplier.put(165, 12.85f);
		levelMultiplier.put(166, 12.89f);
		levelMultiplier.put(167, 12.93f);
		levelMultiplier.put(168, 12.97f);
		levelMultiplier.put(169, 13f);
		levelMultiplier.put(170, 13.04f);
		levelMultiplier.put(171, 13.08f);
		levelMultiplier.put(172, 13.12f);
		levelMultiplier.put(173, 13.16f);
		levelMultiplier.put(174, 13.2f);
		levelMultiplier.put(175, 13.23f);
		levelMultiplier.put(176, 13.27f);
		levelMultiplier.put(177, 13.31f);
		levelMultiplier.put(178, 13.35f);
		levelMultiplier.put(179, 13.38f);
		levelMultiplier.put(180, 13.42f);
		levelMultiplier.put(181, 13.46f);
		levelMultiplier.put(182, 13.5f);
		levelMultiplier.put(183, 13.53f);
		levelMultiplier.put(184, 13.57f);
		levelMultiplier.put(185, 13.61f);
		levelMultiplier.put(186, 13.64f);
		levelMultiplier.put(187, 13.68f);
		levelMultiplier.put(188, 13.72f);
		levelMultiplier.put(189, 13.75f);
		levelMultiplier.put(190, 13.79f);
		levelMultiplier.put(191, 13.83f);
		levelMultiplier.put(192, 13.86f);
		levelMultiplier.put(193, 13.9f);
		levelMultiplier.put(194, 13.93f);
		levelMultiplier.put(195, 13.97f);
		levelMultiplier.put(196, 14f);
		levelMultiplier.put(197, 14.04f);
		levelMultiplier.put(198, 14.08f);
		levelMultiplier.put(199, 14.11f);
		levelMultiplier.put(200, 14.15f);
		
		// Entries never decrease from one level to the next, and some neighbours share a value
		// (138 and 139 are both 2.62), so the added movement stays flat across long runs of
		// levels.
		movementMultiplier.clear();
		movementMultiplier.put(0, 0f);
		movementMultiplier.put(1, 0.23f);
		movementMultiplier.put(2, 0.32f);
		movementMultiplier.put(3, 0.39f);
		movementMultiplier.put(4, 0.45f);
		movementMultiplier.put(5, 0.50f);
		movementMultiplier.put(6, 0.55f);
		movementMultiplier.put(7, 0.59f);
		movementMultiplier.put(8, 0.63f);
		movementMultiplier.put(9, 0.67f);
		movementMultiplier.put(10, 0.71f);
		movementMultiplier.put(11, 0.74f);
		movementMultiplier.put(12, 0.78f);
		movementMultiplier.put(13, 0.81f);
		movementMultiplier.put(14, 0.84f);
		movementMultiplier.put(15, 0.87f);
		movementMultiplier.put(16, 0.89f);
		movementMultiplier.put(17, 0.92f);
		movementMultiplier.put(18, 0.95f);
		movementMultiplier.put(19, 0.97f);
		movementMultiplier.put(20, 1f);
		movementMultiplier.put(21, 1.02f);
		movementMultiplier.put(22, 1.05f);
		movementMultiplier.put(23, 1.07f);
		movementMultiplier.put(24, 1.09f);
		movementMultiplier.put(25, 1.12f);
		movementMultiplier.put(26, 1.14f);
		movementMultiplier.put(27, 1.16f);
		movementMultiplier.put(28, 1.18f);
		movementMultiplier.put(29, 1.2f);
		movementMultiplier.put(30, 1.22f);
		movementMultiplier.put(31, 1.24f);
		movementMultiplier.put(32, 1.26f);
		movementMultiplier.put(33, 1.28f);
		movementMultiplier.put(34, 1.3f);
		movementMultiplier.put(35, 1.32f);
		movementMultiplier.put(36, 1.34f);
		movementMultiplier.put(37, 1.36f);
		movementMultiplier.put(38, 1.38f);
		movementMultiplier.put(39, 1.39f);
		movementMultiplier.put(40, 1.41f);
		movementMultiplier.put(41, 1.43f);
		movementMultiplier.put(42, 1.45f);
		movementMultiplier.put(43, 1.46f);
		movementMultiplier.put(44, 1.48f);
		movementMultiplier.put(45, 1.5f);
		movementMultiplier.put(46, 1.51f);
		movementMultiplier.put(47, 1.53f);
		movementMultiplier.put(48, 1.54f);
		movementMultiplier.put(49, 1.56f);
		movementMultiplier.put(50, 1.58f);
		movementMultiplier.put(51, 1.59f);
		movementMultiplier.put(52, 1.61f);
		movementMultiplier.put(53, 1.62f);
		movementMultiplier.put(54, 1.64f);
		movementMultiplier.put(55, 1.65f);
		movementMultiplier.put(56, 1.67f);
		movementMultiplier.put(57, 1.68f);
		movementMultiplier.put(58, 1.7f);
		movementMultiplier.put(59, 1.71f);
		movementMultiplier.put(60, 1.73f);
		movementMultiplier.put(61, 1.74f);
		movementMultiplier.put(62, 1.76f);
		movementMultiplier.put(63, 1.77f);
		movementMultiplier.put(64, 1.78f);
		movementMultiplier.put(65, 1.8f);
		movementMultiplier.put(66, 1.81f);
		movementMultiplier.put(67, 1.82f);
		movementMultiplier.put(68, 1.84f);
		movementMultiplier.put(69, 1.85f);
		movementMultiplier.put(70, 1.86f);
		movementMultiplier.put(71, 1.88f);
		movementMultiplier.put(72, 1.89f);
		movementMultiplier.put(73, 1.9f);
		movementMultiplier.put(74, 1.92f);
		movementMultiplier.put(75, 1.93f);
		movementMultiplier.put(76, 1.94f);
		movementMultiplier.put(77, 1.96f);
		movementMultiplier.put(78, 1.97f);
		movementMultiplier.put(79, 1.98f);
		movementMultiplier.put(80, 1.99f);
		movementMultiplier.put(81, 2f);
		movementMultiplier.put(82, 2.02f);
		movementMultiplier.put(83, 2.03f);
		movementMultiplier.put(84, 2.04f);
		movementMultiplier.put(85, 2.05f);
		movementMultiplier.put(86, 2.07f);
		movementMultiplier.put(87, 2.08f);
		movementMultiplier.put(88, 2.09f);
		movementMultiplier.put(89, 2.1f);
		movementMultiplier.put(90, 2.11f);
		movementMultiplier.put(91, 2.12f);
		movementMultiplier.put(92, 2.14f);
		movementMultiplier.put(93, 2.15f);
		movementMultiplier.put(94, 2.16f);
		movementMultiplier.put(95, 2.17f);
		movementMultiplier.put(96, 2.18f);
		movementMultiplier.put(97, 2.19f);
		movementMultiplier.put(98, 2.2f);
		movementMultiplier.put(99, 2.22f);
		movementMultiplier.put(100, 2.23f);
		movementMultiplier.put(101, 2.24f);
		movementMultiplier.put(102, 2.25f);
		movementMultiplier.put(103, 2.26f);
		movementMultiplier.put(104, 2.27f);
		movementMultiplier.put(105, 2.28f);
		movementMultiplier.put(106, 2.29f);
		movementMultiplier.put(107, 2.30f);
		movementMultiplier.put(108, 2.32f);
		movementMultiplier.put(109, 2.33f);
		movementMultiplier.put(110, 2.34f);
		movementMultiplier.put(111, 2.35f);
		movementMultiplier.put(112, 2.36f);
		movementMultiplier.put(113, 2.37f);
		movementMultiplier.put(114, 2.38f);
		movementMultiplier.put(115, 2.39f);
		movementMultiplier.put(116, 2.4f);
		movementMultiplier.put(117, 2.41f);
		movementMultiplier.put(118, 2.42f);
		movementMultiplier.put(119, 2.43f);
		movementMultiplier.put(120, 2.44f);
		movementMultiplier.put(121, 2.45f);
		movementMultiplier.put(122, 2.46f);
		movementMultiplier.put(123, 2.47f);
		movementMultiplier.put(124, 2.48f);
		movementMultiplier.put(125, 2.49f);
		movementMultiplier.put(126, 2.5f);
		movementMultiplier.put(127, 2.51f);
		movementMultiplier.put(128, 2.52f);
		movementMultiplier.put(129, 2.53f);
		movementMultiplier.put(130, 2.54f);
		movementMultiplier.put(131, 2.55f);
		movementMultiplier.put(132, 2.56f);
		movementMultiplier.put(133, 2.57f);
		movementMultiplier.put(134, 2.58f);
		movementMultiplier.put(135, 2.59f);
		movementMultiplier.put(136, 2.6f);
		movementMultiplier.put(137, 2.61f);
		movementMultiplier.put(138, 2.62f);
		movementMultiplier.put(139, 2.62f);
		movementMultiplier.put(140, 2.64f);
		movementMultiplier.put(141, 2.64f);
		movementMultiplier.put(142, 2.65f);
		movementMultiplier.put(143, 2.66f);
		movementMultiplier.put(144, 2.67f);
		movementMultiplier.put(145, 2.68f);
		movementMultiplier.put(146, 2.69f);
		movementMultiplier.put(147, 2.70f);
		movementMultiplier.put(148, 2.71f);
		movementMultiplier.put(149, 2.72f);
		movementMultiplier.put(150, 2.73f);
		movementMultiplier.put(151, 2.74f);
		movementMultiplier.put(152, 2.74f);
		movementMultiplier.put(153, 2.75f);
		movementMultiplier.put(154, 2.76f);
		movementMultiplier.put(155, 2.77f);
		movementMultiplier.put(156, 2.78f);
		movementMultiplier.put(157, 2.79f);
		movementMultiplier.put(158, 2.80f);
		movementMultiplier.put(159, 2.81f);
		movementMultiplier.put(160, 2.82f);
		movementMultiplier.put(161, 2.82f);
		movementMultiplier.put(162, 2.83f);
		movementMultiplier.put(163, 2.84f);
		movementMultiplier.put(164, 2.85f);
		movementMultiplier.put(165, 2.86f);
		movementMultiplier.put(166, 2.87f);
		movementMultiplier.put(167, 2.88f);
		movementMultiplier.put(168, 2.89f);
		movementMultiplier.put(169, 2.89f);
		movementMultiplier.put(170, 2.9f);
		movementMultiplier.put(171, 2.91f);
		movementMultiplier.put(172, 2.92f);
		movementMultiplier.put(173, 2.93f);
		movementMultiplier.put(174, 2.94f);
		movementMultiplier.put(175, 2.94f);
		movementMultiplier.put(176, 2.95f);
		movementMultiplier.put(177, 2.96f);
		movementMultiplier.put(178, 2.97f);
		movementMultiplier.put(179, 2.98f);
		movementMultiplier.put(180, 2.99f);
		movementMultiplier.put(181, 3f);
		movementMultiplier.put(182, 3f);
		movementMultiplier.put(183, 3.01f);
		movementMultiplier.put(184, 3.02f);
		movementMultiplier.put(185, 3.03f);
		movementMultiplier.put(186, 3.04f);
		movementMultiplier.put(187, 3.04f);
		movementMultiplier.put(188, 3.05f);
		movementMultiplier.put(189, 3.06f);
		movementMultiplier.put(190, 3.07f);
		movementMultiplier.put(191, 3.08f);
		movementMultiplier.put(192, 3.08f);
		movementMultiplier.put(193, 3.09f);
		movementMultiplier.put(194, 3.1f);
		movementMultiplier.put(195, 3.11f);
		movementMultiplier.put(196, 3.12f);
		movementMultiplier.put(197, 3.12f);
		movementMultiplier.put(198, 3.13f);
		movementMultiplier.put(199, 3.14f);
		movementMultiplier.put(200, 3.15f);
		
		// With a threshold of 0 at level 0, any positive experience passes the first loop test in
		// calculateNewLevel for a level 0 character.
		expRequired.clear();
		expRequired.put(0, 0);
		expRequired.put(1, 100);
		expRequired.put(2, 400);
		expRequired.put(3, 900);
		expRequired.put(4, 1600);
		expRequired.put(5, 2500);
		expRequired.put(6, 3600);
		expRequired.put(7, 4900);
		expRequired.put(8, 6400);
		expRequired.put(9, 8100);
		expRequired.put(10, 10000);
		expRequired.put(11, 12100);
		expRequired.put(12, 14400);
		expRequired.put(13, 16900);
		expRequired.put(14, 19600);
		expRequired.put(15, 22500);
		expRequired.put(16, 25600);
		expRequired.put(17, 28900);
		expRequired.put(18, 32400);
		expRequired.put(19, 36100);
		expRequired.put(20, 40000);
		expRequired.put(21, 44100);
		expRequired.put(22, 48400);
		expRequired.put(23, 52900);
		expRequired.put(24, 57600);
		expRequired.put(25, 62500);
		expRequired.put(26, 67600);
		expRequired.put(27, 72900);
		expRequired.put(28, 78400);
		expRequired.put(29, 84100);
		expRequired.put(30, 90000);
		expRequired.put(31, 96100);
		expRequired.put(32, 102400);
		expRequired.put(33, 108900);
		expRequired.put(34, 115600);
		expRequired.put(35, 122500);
		expRequired.put(36, 129600);
		expRequired.put(37, 136900);
		expRequired.put(38, 144400);
		expRequired.put(39, 152100);
		expRequired.put(40, 160000);
		expRequired.put(41, 168100);
		expRequired.put(42, 176400);
		expRequired.put(43, 184900);
		expRequired.put(44, 193600);
		expRequired.put(45, 202500);
		expRequired.put(46, 211600);
		expRequired.put(47, 220900);
		expRequired.put(48, 230400);
		expRequired.put(49, 240100);
		expRequired.put(50, 250000);
		expRequired.put(51, 260100);
		expRequired.put(52, 270400);
		expRequired.put(53, 280900);
		expRequired.put(54, 291600);
		expRequired.put(55, 302500);
		expRequired.put(56, 313600);
		expRequired.put(57, 324900);
		expRequired.put(58, 336400);
		expRequired.put(59, 348100);
		expRequired.put(60, 360000);
		expRequired.put(61, 372100);
		expRequired.put(62, 384400);
		expRequired.put(63, 396900);
		expRequired.put(64, 409600);
		expRequired.put(65, 422500);
		expRequired.put(66, 435600);
		expRequired.put(67, 448900);
		expRequired.put(68, 462400);
		expRequired.put(69, 476100);
		expRequired.put(70, 490000);
		expRequired.put(71, 504100);
		expRequired.put(72, 518400);
		expRequired.put(73, 532900);
		expRequired.put(74, 547600);
		expRequired.put(75, 562500);
		expRequired.put(76, 577600);
		expRequired.put(77, 592900);
		expRequired.put(78, 608400);
		expRequired.put(79, 624100);
		expRequired.put(80, 640000);
		expRequired.put(81, 656100);
		expRequired.put(82, 672400);
		expRequired.put(83, 688900);
		expRequired.put(84, 705600);
		expRequired.put(85, 722500);
		expRequired.put(86, 739600);
		expRequired.put(87, 756900);
		expRequired.put(88, 774400);
		expRequired.put(89, 792100);
		expRequired.put(90, 810000);
		expRequired.put(91, 828100);
		expRequired.put(92, 846400);
		expRequired.put(93, 864900);
		expRequired.put(94, 883600);
		expRequired.put(95, 902500);
		expRequired.put(96, 921600);
		expRequired.put(97, 940900);
		expRequired.put(98, 960400);
		expRequired.put(99, 980100);
		expRequired.put(100, 1000000);
		expRequired.put(101, 1020100);
		expRequired.put(102, 1040400);
		expRequired.put(103, 1060900);
		expRequired.put(104, 1081600);
		expRequired.put(105, 1102500);
		expRequired.put(106, 1123600);
		expRequired.put(107, 1144900);
		expRequired.put(108, 1166400);
		expRequired.put(109, 1188100);
		expRequired.put(110, 1210000);
		expRequired.put(111, 1232100);
		expRequired.put(112, 1254400);
		expRequired.put(113, 1276900);
		expRequired.put(114, 1299600);
		expRequired.put(115, 1322500);
		expRequired.put(116, 1345600);
		expRequired.put(117, 1368900);
		expRequired.put(118, 1392400);
		expRequired.put(119, 1416100);
		expRequired.put(120, 1440000);
		expRequired.put(121, 1464100);
		expRequired.put(122, 1488400);
		expRequired.put(123, 1512900);
		expRequired.put(124, 1537600);
		expRequired.put(125, 1562500);
		expRequired.put(126, 1587600);
		expRequired.put(127, 1612900);
		expRequired.put(128, 1638400);
		expRequired.put(129, 1664100);
		expRequired.put(130, 1690000);
		expRequired.put(131, 1716100);
		expRequired.put(132, 1742400);
		expRequired.put(133, 1768900);
		expRequired.put(134, 1795600);
		expRequired.put(135, 1822500);
		expRequired.put(136, 1849600);
		expRequired.put(137, 1876900);
		expRequired.put(138, 1904400);
		expRequired.put(139, 1932100);
		expRequired.put(140, 1960000);
		expRequired.put(141, 1988100);
		expRequired.put(142, 2016400);
		expRequired.put(143, 2044900);
		expRequired.put(144, 2073600);
		expRequired.put(145, 2102500);
		expRequired.put(146, 2131600);
		expRequired.put(147, 2160900);
		expRequired.put(148, 2190400);
		expRequired.put(149, 2220100);
		expRequired.put(150, 2250000);
		expRequired.put(151, 2280100);
		expRequired.put(152, 2310400);
		expRequired.put(153, 2340900);
		expRequired.put(154, 2371600);
		expRequired.put(155, 2402500);
		expRequired.put(156, 2433600);
		expRequired.put(157, 2464900);
		expRequired.put(158, 2496400);
		expRequired.put(159, 2528100);
		expRequired.put(160, 2560000);
		expRequired.put(161, 2592100);
		expRequired.put(162, 2624400);
		expRequired.put(163, 2656900);
		expRequired.put(164, 2689600);
		expRequired.put(165, 2722500);
		expRequired.put(166, 2755600);
		expRequired.put(167, 2788900);
		expRequired.put(168, 2822400);
		expRequired.put(169, 2856100);
		expRequired.put(170, 2890000);
		expRequired.put(171, 2924100);
		expRequired.put(172, 2958400);
		expRequired.put(173, 2992900);
		expRequired.put(174, 3027600);
		expRequired.put(175, 3062500);
		expRequired.put(176, 3097600);
		expRequired.put(177, 3132900);
		expRequired.put(178, 3168400);
		expRequired.put(179, 3204100);
		expRequired.put(180, 3240000);
		expRequired.put(181, 3276100);
		expRequired.put(182, 3312400);
		expRequired.put(183, 3348900);
		expRequired.put(184, 3385600);
		expRequired.put(185, 3422500);
		expRequired.put(186, 3459600);
		expRequired.put(187, 3496900);
		expRequired.put(188, 3534400);
		expRequired.put(189, 3572100);
		expRequired.put(190, 3610000);
		expRequired.put(191, 3648100);
		expRequired.put(192, 3686400);
		expRequired.put(193, 3724900);
		expRequired.put(194, 3763600);
		expRequired.put(195, 3802500);
		expRequired.put(196, 3841600);
		expRequired.put(197, 3880900);
		expRequired.put(198, 3920400);
		expRequired.put(199, 3960100);
		expRequired.put(200, 4000000);
	}
	
	/**
	 * Scales the character's own stats in place for its level. Attack and hit points are
	 * multiplied by the level multiplier and floored, maximum hit points are set to the new hit
	 * points, and the floored movement entry is added to movement. The method reads and overwrites
	 * the same fields, so a second call on one character scales the already scaled values again.
	 * Level 0 leaves the character unchanged. Example at level 9 (multiplier 3, movement entry
	 * 0.67): attack 12 becomes 36, hp 20 becomes 60, and movement 4 stays 4.
	 */
	public void characterSetup(Character character) {
		if(character.getLevel() != 0) {
			// The int is widened to float so the product keeps its fraction until the single
			// floor; for example, 10 at level 2 gives 10 × 1.42 = 14.2, which floors to 14.
			float attackDouble = character.getAttack();
			character.setAttack((int)FloatMath.floor(attackDouble * levelMultiplier.get(character.getLevel())));
			
			float hpDouble = character.getHp();
			character.setHp((int)FloatMath.floor(hpDouble * levelMultiplier.get(character.getLevel())));
			// Makes hp and maxHp equal after scaling. The weapon step below sets maxHp again so
			// that it includes the weapon's hp.
			character.setMaxHp(character.getHp());
			
			int movement = character.getMovement();
			// Only the whole part of the movement entry is added to the unscaled base movement; at
			// level 25 (entry 1.12), a base of 3 becomes 4.
			character.setMovement(movement + (int)FloatMath.floor(movementMultiplier.get(character.getLevel())));
			// The MaskMonk baseline values are recorded after level scaling but before the weapon
			// bonus below, so they hold level-adjusted stats without equipment. Moving this block
			// after the weapon step would fold the weapon's bonuses into them.
			if(Utils.isInstanceOf(character, MaskMonk.class)) {
				MaskMonk maskMonk = (MaskMonk)Utils.getInstanceOf(character, MaskMonk.class);
				maskMonk.setMaxHpOriginal(maskMonk.getMaxHp());
				maskMonk.setAttackOriginal(maskMonk.getAttack());
				maskMonk.setMovementOriginal(maskMonk.getMovement());
			}
			// Weapon bonuses are added after scaling, so they are flat amounts that the level does
			// not multiply. Without a weapon, the scaled values stand as computed above.
			if(character.getWeapon() != null) {
				Weapon w = character.getWeapon();
				character.setAttack(character.getAttack() + w.getAttack());
				character.setMovement(character.getMovement() + w.getMovement());
				character.setHp(character.getHp() + w.getHp());
				character.setMaxHp(character.getHp());
			}
		}
	}
	
	/**
	 * Computes the stats characterSetup would produce and puts them in a new CharacterStats; here
	 * the character is only read, never written. For level 0 it copies the raw attack, hp and
	 * movement and skips the weapon, just as characterSetup changes nothing at level 0. Unlike
	 * characterSetup, it sets no maximum hp and records no MaskMonk baseline. Example at level 4
	 * (multiplier 2, entry 0.45) with attack 7, hp 30, movement 5 and a weapon giving 3 attack:
	 * attack 14 + 3 = 17, hp 60, movement 5.
	 */
	public CharacterStats characterSetupDummy(Character character) {
		if(character.getLevel() == 0) {
			CharacterStats chs = new CharacterStats();
			chs.setAttack(character.getAttack());
            chs.setHp(character.getHp());
            chs.setMovement(character.getMovement());
            return chs;
		} else {
			CharacterStats chs = new CharacterStats();
			float attackDouble = character.getAttack();
			chs.setAttack((int)FloatMath.floor(attackDouble * levelMultiplier.get(character.getLevel())));
			
			float hpDouble = character.getHp();
			chs.setHp((int)FloatMath.floor(hpDouble * levelMultiplier.get(character.getLevel())));
			
			int movement = character.getMovement();
			chs.setMovement(movement + (int)FloatMath.floor(movementMultiplier.get(character.getLevel())));
			
			// Applies the same flat weapon addition as characterSetup, to the scaled values
			// already held in chs.
			if(character.getWeapon() != null) {
				Weapon w = character.getWeapon();
				chs.setAttack(chs.getAttack() + w.getAttack());
				chs.setMovement(chs.getMovement() + w.getMovement());
				chs.setHp(chs.getHp() + w.getHp());
			}
			return chs;
		}
	}
	
	/**
	 * Builds the shared instance on the first call and returns that same object afterwards, so a
	 * table replaced through a setter is what every later caller uses.
	 */
	public static LevelConfigSingleton getInstance() {
		if (instance == null) {
			instance = new LevelConfigSingleton();
		}
		return instance;
	}
	
	/**
	 * Returns the experience reward for defeating the given character: a flat 10 at level 0, and
	 * otherwise a per-type rate times the level. The type checks are independent ifs run in order,
	 * so when several match, the last matching check decides the rate. A character that matches
	 * none of them yields 0. Example: a level 5 Spider gives 10 × 5 = 50.
	 */
	public int getExperienceForCharacterKilled(Character character) {
		if(character.getLevel() == 0) {
			return 10;
		}
		int experience = 0;
		// Rates run from 4 per level here up to 150 per level at the end, and several types share
		// a rate, such as 12 for Crab, Siren, Snake and Ostrich, or 30 for Hydra, Ogre and Boss.
		if(Utils.isInstanceOf(character, BlobSmall.class)) {
			experience = 4 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, Armadillo.class)) {
			experience = 6 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, BlobMedium.class)) {
			experience = 8 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, Spider.class)) {
			experience = 10 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, Crab.class)) {
			experience = 12 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, Siren.class)) {
			experience = 12 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, Snake.class)) {
			experience = 12 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, Ostrich.class)) {
			experience = 12 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, Mushroom.class)) {
			experience = 14 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, Rabbit.class)) {
			experience = 16 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, Robot.class)) {
			experience = 18 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, Bomb.class)) {
			experience = 20 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, BlobLarge.class)) {
			experience = 22 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, Cyclops.class)) {
			experience = 24 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, BlobXL.class)) {
			experience = 26 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, Dragon.class)) {
			experience = 28 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, Hydra.class)) {
			experience = 30 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, Ogre.class)) {
			experience = 30 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, Boss.class)) {
			experience = 30 * character.getLevel();
		}
		if(Utils.isInstanceOf(character, AncientCyclops.class)) {
			experience = 100 * character.getLevel();
		}
		// Checked last, so a character that also passed an earlier test ends with this rate, 150
		// per level.
		if(Utils.isInstanceOf(character, EnemySource.class)) {
			experience = 150 * character.getLevel();
		}
		return experience;
	}

	/**
	 * Returns the field's own map, not a copy, so edits made through it change the multipliers
	 * both setup methods use.
	 */
	public Map<Integer, Float> getLevelMultiplier() {
		return levelMultiplier;
	}

	/**
	 * Stores the given map as it is. It must hold an entry for every level the setup methods are
	 * called with, or unboxing the missing value throws.
	 */
	public void setLevelMultiplier(Map<Integer, Float> levelMultiplier) {
		this.levelMultiplier = levelMultiplier;
	}

	/**
	 * Returns the live movement table; changing it alters the movement added by both setup methods
	 * from then on.
	 */
	public Map<Integer, Float> getMovementMultiplier() {
		return movementMultiplier;
	}

	/**
	 * Replaces the movement table for all later setup calls. Only the floor of each entry matters,
	 * so the new map needs entries for every level in use.
	 */
	public void setMovementMultiplier(Map<Integer, Float> movementMultiplier) {
		this.movementMultiplier = movementMultiplier;
	}

	/**
	 * Returns the live threshold table that calculateNewLevel walks, without copying it.
	 */
	public Map<Integer, Integer> getExpRequired() {
		return expRequired;
	}

	/**
	 * Replaces the thresholds for later level calculations. The loop in calculateNewLevel reads
	 * consecutive keys from the character's current level upward, so the map needs no gaps in that
	 * range.
	 */
	public void setExpRequired(Map<Integer, Integer> expRequired) {
		this.expRequired = expRequired;
	}

	/**
	 * Sets the character's level to match its experience, and reports whether the computed level
	 * differs from the level it had on entry. The cap is 100 when ShopUtils reports the full
	 * version and 60 otherwise, and a computed level above the cap is stored as the cap. Example:
	 * at level 1 with 500 experience, thresholds 100 and 400 are below 500 but 900 is not, so the
	 * loop stops at 3, the step back gives 2, and the method sets level 2 and returns true.
	 */
	public boolean calculateNewLevel(Context context, Character character) {
		int maxAvailableLevel;
		if(ShopUtils.isFullVersion(context)) {
			maxAvailableLevel = 100;
		} else {
			maxAvailableLevel = 60;
		}
		// currentLevel is read before any change, so the return value compares against the level
		// on entry. newLevel starts from the same value, so the search only counts upward from the
		// current level.
		int currentLevel = character.getLevel();
		int newLevel = character.getLevel();
		// advance past every level whose threshold the experience exceeds, then step back one
		while(expRequired.get(newLevel) < character.getExperience()) {
			newLevel++;
		}
		// Moves back from the first threshold the experience did not exceed to the last one it
		// did.
		newLevel--;
		// A negative result, which comes from a level 0 start where the loop never advanced,
		// leaves the stored level untouched.
		if(newLevel >= 0) {
			// Example: a computed level of 75 without the full version stores 60, while newLevel
			// itself keeps 75.
			if(newLevel > maxAvailableLevel) {
				character.setLevel(maxAvailableLevel);
			} else {
				character.setLevel(newLevel);
			}
		}
		
		// Compares the level computed from experience, before any capping, with the level read on
		// entry.
		if(newLevel != currentLevel) {
			return true;
		}
		return false;
	}
}
