/*
 * Builds Weapon objects for the game: random ones scaled by level, and fixed named ones that are
 * also saved. createWeapon draws level, colour, type and stats from the caller's Random and reads
 * level-indexed multipliers from LevelConfigSingleton. It then uses getWeaponTypeName and
 * getWeaponImage to turn the type index 0..15 into a display name and a drawable id. Each named
 * creator shows a toast through AchievementProvider, fills fixed stats, and passes the weapon to
 * the persistence handler's addWeaponToFile before returning it. getSuperWeapon starts from
 * createWeapon, overrides some fields and saves the weapon without returning it.
 */
package com.vellatra.zwei.item;

import android.content.Context;
import android.content.res.Resources;
import android.util.FloatMath;

import com.vellatra.util.AchievementProvider;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.LevelConfigSingleton;
import com.vellatra.util.Weapon;
import com.vellatra.zwei.R;

import java.util.Random;

/**
 * Only static factories live here and no weapon is cached, so every call builds a fresh Weapon
 * instance.
 */
public class WeaponUtils {

    /**
     * The result depends only on the arguments and the singleton's tables, so a seeded Random with
     * the same config gives the same weapon. The draw order is level, red, green, blue, type,
     * adjective, then the optional stat rolls, and reordering any step changes every later value.
     */
    public static Weapon createWeapon(int level, Resources resources, Random random){
        // The singleton is fetched once and reused for every multiplier lookup in this call.
        var levelConfigSingleton = LevelConfigSingleton.getInstance();

        Weapon ret = new Weapon();
        // level varies from -2 to +1 around the requested one, clamped to 1..100
        ret.setLevel(Math.min(Math.max(level+random.nextInt(4)-2,1), 100));
        // nextInt(255) yields 0..254, so a random channel never reaches the 255 that the fixed
        // weapons use.
        ret.setRed(random.nextInt(255));
        ret.setGreen(random.nextInt(255));
        ret.setBlue(random.nextInt(255));
        // The type is 0..15, which matches the sixteen cases in both lookup switches, so the name
        // and image are always found for random weapons.
        ret.setType(random.nextInt(16));
        // The adjective is drawn from the same Random, so it consumes values before the stat
        // rolls.
        ret.setName(AdjectiveDictionary.getInstance().getRandomAdjective(random) + " " +getWeaponTypeName(resources,ret.getType()));

        // HP is rolled on a coin flip. The bound is floor(50 × level multiplier), looked up by the
        // clamped level 1..100, so the table needs an entry at each of those indexes. For example,
        // a multiplier of 2.4 gives 120, and HP then falls in 0..119.
        if(random.nextBoolean()) {
            var hpBound = (int) FloatMath.floor(50 * levelConfigSingleton.getLevelMultiplier().get(ret.getLevel()));
            // Random.nextInt throws IllegalArgumentException for a bound of 0 or less. Any
            // multiplier under 0.02 floors to 0, so the roll is skipped and HP stays as the new
            // Weapon had it.
            if(hpBound>0) {
                ret.setHp(random.nextInt(hpBound));
            }
        }
        if(random.nextBoolean()) {
            // Movement has no factor of 50, only the floored movement multiplier. For example, 3.7
            // gives a bound of 3 and a movement of 0..2. The level here is already at least 1.
            var movementBound = (int) FloatMath.floor(levelConfigSingleton.getMovementMultiplier().get(Math.max(ret.getLevel(), 0)));
            // The same guard as for HP applies: a multiplier below 1 gives a bound of 0, so
            // nextInt is not called.
            if(movementBound>0) {
                ret.setMovement(random.nextInt(movementBound));
            }
        }
        // Because && binds tighter than ||, attack is rolled whenever both HP and movement are 0,
        // either skipped or drawn as 0. Otherwise it is rolled with a 1 in 4 chance. Through
        // short-circuiting, nextInt(4) is drawn only when that first test fails, so the number of
        // draws varies.
        if (ret.getHp() == 0 && ret.getMovement() == 0 || random.nextInt(4) == 0) {
            // Attack uses the same floor(50 × level multiplier) bound as HP.
            var attackBound = (int)FloatMath.floor(50 * levelConfigSingleton.getLevelMultiplier().get(ret.getLevel()));
            if(attackBound>0) {
                ret.setAttack(random.nextInt(attackBound));
            }
        }

        // The price is floor(level multiplier) + attack + 20 × movement + HP. For example, a
        // multiplier of 2.4, attack 0, movement 2 and HP 30 give 2 + 0 + 40 + 30 = 72.
        ret.setPrice((int) FloatMath.floor(levelConfigSingleton.getLevelMultiplier().get(ret.getLevel())) + ret.getAttack() + ret.getMovement() * 20 + ret.getHp());
        // The image comes from the type already chosen, so the name and picture always describe
        // the same type.
        ret.setImage(getWeaponImage(resources,ret.getType()));

        return ret;
    }

    /**
     * Maps a type index to a localized string from resources. Any value outside 0..15 leaves ret
     * at null, and string concatenation in a caller would then print "null".
     */
    public static String getWeaponTypeName(Resources resources, int type) {
        String ret = null;
        switch(type) {
            case 0: ret = resources.getString(R.string.sword); break;
            case 1: ret = resources.getString(R.string.rod); break;
            case 2: ret = resources.getString(R.string.medkit); break;
            case 3: ret = resources.getString(R.string.bike); break;
            case 4: ret = resources.getString(R.string.net); break;
            case 5: ret = resources.getString(R.string.watch); break;
            case 6: ret = resources.getString(R.string.kunai); break;
            case 7: ret = resources.getString(R.string.bow); break;
            case 8: ret = resources.getString(R.string.foot); break;
            case 9: ret = resources.getString(R.string.spear); break;
            case 10: ret = resources.getString(R.string.trigger); break;
            case 11: ret = resources.getString(R.string.scyte); break;
            case 12: ret = resources.getString(R.string.mask); break;
            case 13: ret = resources.getString(R.string.deck); break;
            case 14: ret = resources.getString(R.string.claw); break;
            case 15: ret = resources.getString(R.string.key); break;
        }

        return ret;
    }

    /**
     * Starts from the key drawable, so an index outside 0..15 gets the same image as type 15
     * rather than failing.
     */
    public static int getWeaponImage(Resources resources, int type) {
        int ret = R.drawable.key;
        switch(type) {
            case 0: ret = R.drawable.sword; break;
            case 1: ret = R.drawable.rod; break;
            case 2: ret = R.drawable.medkit; break;
            case 3: ret = R.drawable.bike; break;
            case 4: ret = R.drawable.net; break;
            case 5: ret = R.drawable.watch; break;
            case 6: ret = R.drawable.kunai; break;
            case 7: ret = R.drawable.bow; break;
            case 8: ret = R.drawable.foot; break;
            case 9: ret = R.drawable.spear; break;
            case 10: ret = R.drawable.trigger; break;
            case 11: ret = R.drawable.scyte; break;
            case 12: ret = R.drawable.mask; break;
            case 13: ret = R.drawable.deck; break;
            case 14: ret = R.drawable.claw; break;
            case 15: ret = R.drawable.key; break;
        }

        return ret;
    }

    /**
     * The level passed as 5 lands in 3..6 after the jitter in createWeapon. Type and attack are
     * overwritten after creation, with the name and image of the new type, and the weapon is only
     * persisted, not returned.
     */
    public static void getSuperWeapon(Context context, Random random) {
        // The weapon is built from the context's own resources. Its HP, movement and price come
        // from the random rolls in createWeapon.
        var superWeapon = WeaponUtils.createWeapon(5, context.getResources(), random);

        // A second adjective is drawn here from the same Random, so the one picked inside
        // createWeapon is replaced and the stream advances further.
        superWeapon.setName(AdjectiveDictionary.getInstance().getRandomAdjective(random) + " " + getWeaponTypeName(context.getResources(), 0));
        superWeapon.setImage(getWeaponImage(context.getResources(), 0));
        superWeapon.setType(0);
        // The price was computed in createWeapon from the rolled attack and is not recalculated
        // after this override.
        superWeapon.setAttack(20000);

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(superWeapon, context);
    }

    /**
     * Only the name is set, so every other field keeps Weapon's defaults. Unlike the named
     * creators, this shows no toast and saves nothing.
     */
    public static Weapon createDummyWeapon() {
        var ret = new Weapon();
        ret.setName("NO_WEAPON");
        return ret;
    }

    /**
     * Every named creator below follows the same sequence: toast, fixed fields, image from the
     * type, then addWeaponToFile. The cast to DataPersistenceProviderHandlerZwei throws
     * ClassCastException if the selector holds another handler type. This one uses type 14, the
     * claw image.
     */
    public static Weapon createBleznorClaw(Resources resources, Context context) {

        // The toast is shown before the weapon is built or saved, so it still appears if saving
        // later throws.
        AchievementProvider.showToast(context, context.getString(R.string.received_bleznor_claw));
        var ret = new Weapon();
        ret.setName("Bleznor's claw");
        ret.setPrice(5000);
        // All three channels are set to 255, a value that randomly created weapons can never
        // reach.
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(250);
        ret.setMovement(1);
        ret.setHp(100);
        ret.setType(14);
        ret.setLevel(50);
        // The image must be set after setType, because it reads the type back from the weapon.
        ret.setImage(getWeaponImage(resources, ret.getType()));

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }

    /**
     * Type 3 gives the bike image. Movement is fixed at 0 while attack is 300.
     */
    public static Weapon createJaninaBike(Resources resources, Context context) {

        AchievementProvider.showToast(context, context.getString(R.string.received_janina_bike));
        var ret = new Weapon();
        ret.setName("Janina's bike");
        ret.setPrice(5000);
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(300);
        ret.setMovement(0);
        ret.setHp(50);
        ret.setType(3);
        ret.setLevel(50);
        ret.setImage(getWeaponImage(resources, ret.getType()));

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }

    /**
     * Attack is 0 and the stats sit in HP 250 and movement 2. Type 13 gives the deck image.
     */
    public static Weapon createZebrahDeck(Resources resources, Context context) {

        AchievementProvider.showToast(context, context.getString(R.string.received_zebrah_deck));
        var ret = new Weapon();
        ret.setName("Zebrah's deck");
        ret.setPrice(5000);
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(0);
        ret.setMovement(2);
        ret.setHp(250);
        ret.setType(13);
        ret.setLevel(50);
        ret.setImage(getWeaponImage(resources, ret.getType()));

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }

    /**
     * Type 0 is the sword entry, the same type getSuperWeapon forces.
     */
    public static Weapon createRebanaescrotos(Resources resources, Context context) {

        AchievementProvider.showToast(context, context.getString(R.string.received_rebanaescrotos));
        var ret = new Weapon();
        ret.setName("Rebanaescrotos");
        ret.setPrice(5000);
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(350);
        ret.setMovement(1);
        ret.setHp(250);
        ret.setType(0);
        ret.setLevel(50);
        ret.setImage(getWeaponImage(resources, ret.getType()));

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }

    /**
     * The price is 500000, a hundred times the 5000 used by every other fixed weapon here.
     */
    public static Weapon createRiuWand(Resources resources, Context context) {

        AchievementProvider.showToast(context, context.getString(R.string.received_driu_wand));
        var ret = new Weapon();
        ret.setName("DRiU's wand");
        ret.setPrice(500000);
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(200);
        ret.setMovement(3);
        ret.setHp(100);
        ret.setType(1);
        ret.setLevel(50);
        ret.setImage(getWeaponImage(resources, ret.getType()));

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }

    /**
     * Type 2 maps to the medkit string and image.
     */
    public static Weapon createSedsockerMedkit(Resources resources, Context context) {

        AchievementProvider.showToast(context, context.getString(R.string.received_sedsocker_medkit));
        var ret = new Weapon();
        ret.setName("Sedsocker's medkit");
        ret.setPrice(5000);
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(400);
        ret.setMovement(3);
        ret.setHp(100);
        ret.setType(2);
        ret.setLevel(50);
        ret.setImage(getWeaponImage(resources, ret.getType()));

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }

    /**
     * HP and attack are both 300 with no movement. Type 4 gives the net image.
     */
    public static Weapon createPanetNet(Resources resources, Context context) {
        AchievementProvider.showToast(context, context.getString(R.string.received_panet_net));
        Weapon ret = new Weapon();
        ret.setName("Panet net");
        ret.setPrice(5000);
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(300);
        ret.setMovement(0);
        ret.setHp(300);
        ret.setType(4);
        ret.setLevel(50);
        ret.setImage(getWeaponImage(resources,ret.getType()));
        
        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }

    /**
     * HP is explicitly 0. Attack 999 is the highest of the fixed weapons.
     */
    public static Weapon createEPMWatch(Resources resources, Context context) {
        AchievementProvider.showToast(context, context.getString(R.string.received_EPM_watch));
        Weapon ret = new Weapon();
        ret.setName("EPM watch");
        ret.setPrice(5000);
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(999);
        ret.setMovement(3);
        ret.setHp(0);
        ret.setType(5);
        ret.setLevel(50);
        ret.setImage(getWeaponImage(resources,ret.getType()));

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }

    /**
     * Attack and HP are both 150 with movement 3. Type 6 gives the kunai image.
     */
    public static Weapon createJorjKunai(Resources resources, Context context) {

        AchievementProvider.showToast(context, context.getString(R.string.received_jorj_kunai));
        var ret = new Weapon();
        ret.setName("Jorj's Kunai");
        ret.setPrice(5000);
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(150);
        ret.setMovement(3);
        ret.setHp(150);
        ret.setType(6);
        ret.setLevel(50);
        ret.setImage(getWeaponImage(resources, ret.getType()));

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }

    /**
     * Attack and HP are both 200 with movement 2. Type 7 gives the bow image.
     */
    public static Weapon createBowDKF(Resources resources, Context context) {

        AchievementProvider.showToast(context, context.getString(R.string.received_bow_dkf));
        var ret = new Weapon();
        ret.setName("Bow DKF");
        ret.setPrice(5000);
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(200);
        ret.setMovement(2);
        ret.setHp(200);
        ret.setType(7);
        ret.setLevel(50);
        ret.setImage(getWeaponImage(resources, ret.getType()));

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }

    /**
     * Here the Weapon is created before the toast, unlike the others. The toast does not touch
     * ret, so the result is the same.
     */
    public static Weapon createMankitoFoot(Resources resources, Context context) {

        var ret = new Weapon();
        AchievementProvider.showToast(context, context.getString(R.string.received_mankito_foot));
        ret.setName("Mankito's Foot");
        ret.setPrice(5000);
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(250);
        ret.setMovement(1);
        ret.setHp(250);
        ret.setType(8);
        ret.setLevel(50);
        ret.setImage(getWeaponImage(resources, ret.getType()));

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }

    /**
     * HP 1000 is the highest of the fixed weapons, paired with the low attack of 50. Type 9 gives
     * the spear image.
     */
    public static Weapon createCelsinhoSpear(Resources resources, Context context) {

        AchievementProvider.showToast(context, context.getString(R.string.received_celsinho_spear));
        var ret = new Weapon();
        ret.setName("Celsinho's Spear");
        ret.setPrice(5000);
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(50);
        ret.setMovement(0);
        ret.setHp(1000);
        ret.setType(9);
        ret.setLevel(50);
        ret.setImage(getWeaponImage(resources, ret.getType()));

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }

    /**
     * Attack 300, movement 2 and HP 100, with type 10 for the trigger image.
     */
    public static Weapon createKewingTrigger(Resources resources, Context context) {

        AchievementProvider.showToast(context, context.getString(R.string.received_kewing_trigger));
        var ret = new Weapon();
        ret.setName("Kewing trigger");
        ret.setPrice(5000);
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(300);
        ret.setMovement(2);
        ret.setHp(100);
        ret.setType(10);
        ret.setLevel(50);
        ret.setImage(getWeaponImage(resources, ret.getType()));

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }

    /**
     * Movement 4 is the only fixed movement above 3. HP is 700 and type 11 gives the scyte image.
     */
    public static Weapon createScyteScyte(Resources resources, Context context) {

        AchievementProvider.showToast(context, context.getString(R.string.received_scyte_scyte));
        var ret = new Weapon();
        ret.setName("Scyte Scyte");
        ret.setPrice(5000);
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(100);
        ret.setMovement(4);
        ret.setHp(700);
        ret.setType(11);
        ret.setLevel(50);
        ret.setImage(getWeaponImage(resources, ret.getType()));

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }

    /**
     * Attack 400, movement 1 and HP 100, with type 12 for the mask image.
     */
    public static Weapon createHerzioMegaherzioMask(Resources resources, Context context) {

        AchievementProvider.showToast(context, context.getString(R.string.received_herzio_mask));
        var ret = new Weapon();
        ret.setName("Herzio Megaherzio's mask");
        ret.setPrice(5000);
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(400);
        ret.setMovement(1);
        ret.setHp(100);
        ret.setType(12);
        ret.setLevel(50);
        ret.setImage(getWeaponImage(resources, ret.getType()));

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }

    /**
     * Type 15 gives the key drawable, which is also getWeaponImage's default. Attack and HP are
     * both 500.
     */
    public static Weapon createKtulinhoKey(Resources resources, Context context) {

        AchievementProvider.showToast(context, context.getString(R.string.received_ktulinho_key));
        var ret = new Weapon();
        ret.setName("Ktulinho's key");
        ret.setPrice(5000);
        ret.setRed(255);
        ret.setBlue(255);
        ret.setGreen(255);
        ret.setAttack(500);
        ret.setMovement(2);
        ret.setHp(500);
        ret.setType(15);
        ret.setLevel(50);
        ret.setImage(getWeaponImage(resources, ret.getType()));

        ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(ret, context);

        return ret;
    }
}
