/*
 * Runs the battle rules for this game mode on top of Match. It builds battle floors and
 * item-harvest floors on the shared integer grid, and it places heroes, obstacles and enemies by
 * redrawing random cells until one holds 0. Heroes are written to the grid as 2. Generation fills
 * the shared heroes and enemies lists and then empties characters, so that initializeMatch can
 * rebuild the turn order from heroes followed by enemies and run per-character setup. During play,
 * characterKilled counts experience and kills, moves fallen heroes to the cemetery and splits
 * BlobXL enemies, while resurrectCharacter and addFalla add allies back into heroes and
 * characters. Generation sets sizeX, sizeY, grid and aStar, which the placement helpers and rider
 * range helpers read afterwards.
 */
package com.vellatra.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.FloatMath;

import com.vellatra.AStar;
import com.vellatra.Character;
import com.vellatra.DrawUtils;
import com.vellatra.Match;
import com.vellatra.PauseProperties;
import com.vellatra.PriorityComparator;
import com.vellatra.panel.LevelEditorPanelZwei;
import com.vellatra.zwei.R;
import com.vellatra.zwei.enemies.AncientCyclops;
import com.vellatra.zwei.enemies.BlobXL;
import com.vellatra.zwei.enemies.Bomb;
import com.vellatra.zwei.enemies.Dragon;
import com.vellatra.zwei.enemies.Ogre;
import com.vellatra.zwei.enemies.Rabbit;
import com.vellatra.zwei.enemies.Robot;
import com.vellatra.zwei.enemies.Siren;
import com.vellatra.zwei.jobs.Falla;
import com.vellatra.zwei.jobs.MaskMonk;
import com.vellatra.zwei.jobs.ResurrectedCharacter;
import com.vellatra.zwei.jobs.Werewolf;

import enemies.Armadillo;
import enemies.BlobLarge;
import enemies.BlobMedium;
import enemies.BlobSmall;
import enemies.Boss;
import enemies.Crab;
import enemies.Cyclops;
import enemies.Enemy;
import enemies.EnemySource;
import enemies.Hydra;
import enemies.Mushroom;
import enemies.Ostrich;
import enemies.Snake;
import enemies.Spider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import jobs.NinjaCopy;

public class MatchZwei extends Match {
    
    /**
     * Experience earned in this match: characterKilled adds the configured amount for each Enemy
     * killed, and setExp can overwrite the total.
     */
    int exp = 0; 
    /**
     * Integer mean of the hero levels, set when a floor is generated and used as the level of
     * every spawned enemy and of the enemy source.
     */
    int averageTeamLevel = 0;
    /**
     * Counts only killed characters that are Enemy instances; heroes and allies are not counted.
     */
    int nrEnemiesKilled = 0;  
    
    public MatchZwei(Context context) {
        super(context);
    }
    
    @Override
    protected void initCharactersManagement() {
        // Passes the shared heroes, enemies and characters lists to the Zwei manager; the cast
        // requires characterGraphics to be a CharacterGraphicsZwei, as built by
        // initCharactersGraphics.
        characterManagement = new CharacterManagementZwei(resources, heroes, enemies, characters, (CharacterGraphicsZwei) characterGraphics);        
    }
    
    @Override
    protected void initCharactersGraphics(BitmapFactory.Options opts) {
      // The casts to CharacterGraphicsZwei used throughout this class rely on this being the Zwei
      // graphics instance.
      characterGraphics = CharacterGraphicsZwei.getZweiInstance(resources, opts);        
    }
    
    /**
     * Marks the eight knight-move cells around (x, y), offset by one on one axis and two on the
     * other, with 3 wherever utils.isWalkable accepts them; all other cells keep their value.
     * Example: from (5, 5) it can mark (7, 6), (6, 7), (4, 7), (3, 6), (3, 4), (4, 3), (6, 3) and
     * (7, 4).
     */
    public void calculateRiderJumpDistance(int x, int y) {
        // Apply jump        
        // NorthEast
        if (utils.isWalkable(grid, x + 2, y + 1))
            grid[x + 2][y + 1] = 3;   
        if (utils.isWalkable(grid, x + 1, y + 2))
            grid[x + 1][y + 2] = 3;
        // SouthEast
        if (utils.isWalkable(grid, x - 1, y + 2))
            grid[x - 1][y + 2] = 3;
        if (utils.isWalkable(grid, x - 2, y + 1))
            grid[x - 2][y + 1] = 3;
        // SouthWest 
        if (utils.isWalkable(grid, x - 2, y - 1))
            grid[x - 2][y - 1] = 3;   
        if (utils.isWalkable(grid, x - 1, y - 2))
            grid[x - 1][y - 2] = 3;
        // NorthWest
        if (utils.isWalkable(grid, x + 1, y - 2))
            grid[x + 1][y - 2] = 3;
        if (utils.isWalkable(grid, x + 2, y - 1))
            grid[x + 2][y - 1] = 3;
    }    
    
    public void calculateRiderAttackDistance(int x, int y) {
        // Uses a fixed attack radius of 2, whatever the character's own range is.
        calculateAttackableDistance(x, y, 2);        
    }
    
    public void calculateRiderJumpAndAttackDistance(int x, int y) {
        // Attack cells are computed first, so the jump marks written below overwrite any
        // overlapping walkable cell with 3.
        calculateAttackableDistance(x, y, 2);
        if (utils.isWalkable(grid, x + 2, y + 1))
            grid[x + 2][y + 1] = 3;   
        if (utils.isWalkable(grid, x + 1, y + 2))
            grid[x + 1][y + 2] = 3;
        if (utils.isWalkable(grid, x - 1, y + 2))
            grid[x - 1][y + 2] = 3;
        if (utils.isWalkable(grid, x - 2, y + 1))
            grid[x - 2][y + 1] = 3;
        if (utils.isWalkable(grid, x - 2, y - 1))
            grid[x - 2][y - 1] = 3;   
        if (utils.isWalkable(grid, x - 1, y - 2))
            grid[x - 1][y - 2] = 3;
        if (utils.isWalkable(grid, x + 1, y - 2))
            grid[x + 1][y - 2] = 3;
        if (utils.isWalkable(grid, x + 2, y - 1))
            grid[x + 2][y - 1] = 3;
    }    
    
    /**
     * Summons a Falla ally at the given cell, copying the monk's attack, max hp, current hp and
     * level.
     */
    public void addFalla(Coordinates coordinates, Character monk) {
        Falla falla = new Falla("Falla", characterGraphics,
                                            ((CharacterGraphicsZwei) characterGraphics).getFallaGraphics(), 
                                            ((CharacterGraphicsZwei) characterGraphics).getFallaGraphicsInverted(), 
                                            coordinates.getX(), coordinates.getY());
        // Picks type 0, 1 or 2 from a new Random seeded with the clock, not from the match's
        // shared generator.
        falla.setType(new Random(System.currentTimeMillis()).nextInt(3));
        falla.setAttack(monk.getAttack());
        falla.setMaxHp(monk.getMaxHp());
        falla.setHp(monk.getHp());
        falla.setLevel(monk.getLevel());
        // The Falla joins heroes and the grid before characters; characterKilled never adds a dead
        // Falla to the cemetery.
        addFallaToTeam(falla, coordinates);
        characters.add(falla);       
    }
    
    public void addFallaToTeam(Falla falla, Coordinates coordinates) {
        heroes.add(falla);
        // Writes the hero code 2 with no bounds or occupancy check, so callers must pass a free
        // cell inside the grid.
        grid[coordinates.getX()][coordinates.getY()] = 2;        
    }

    @Override
    public void initializeMatch(boolean sort) {
        // Heroes are appended before enemies, so without sorting the turn order is every hero
        // followed by every enemy.
        characters.addAll(heroes);
        characters.addAll(enemies);
        
        if (sort)
            Collections.sort(characters, new PriorityComparator());
                
        for (Character character: characters) {
            // Each character is configured first; the MaskMonk and Werewolf adjustments below then
            // act on that same character.
            LevelConfigSingleton.getInstance().characterSetup(character);
            if (Utils.isInstanceOf(character, MaskMonk.class)) {
                MaskMonk maskMonk = (MaskMonk) Utils.getInstanceOf(character, MaskMonk.class);
                // Every MaskMonk starts the match with a random mask.
                transformMonk(maskMonk);                   
            }
            if (Utils.isInstanceOf(character, Werewolf.class)) {
                Werewolf werewolf = (Werewolf) Utils.getInstanceOf(character, Werewolf.class);
                werewolf.setTimeToTransform(r.nextInt(4) - 1); // -1 -> 2
                // The draw gives -1, 0, 1 or 2. Both -1 and 0 transform at once, so on average
                // half of the werewolves start transformed, while 1 and 2 start untransformed.
                if (werewolf.getTimeToTransform() <= 0)
                    werewolf.transform();
            }
        }        
    }
    
    @Override
    public void characterKilled(Character attackee,
            ArrayList<String> log, PauseProperties pauseProperties) {
        // Sets autoKill when the killed character is the first entry of characters.
        if (getCharacters().get(0).equals(attackee))
            autoKill = true;
                
        // Only original heroes go to the cemetery. Resurrected characters, Falla allies and ninja
        // copies are excluded, so resurrectCharacter never sees them there.
        if (getHeroes().contains(attackee) && !Utils.isInstanceOf(attackee, ResurrectedCharacter.class)
                && !Utils.isInstanceOf(attackee, Falla.class)
                && !Utils.isInstanceOf(attackee, NinjaCopy.class)) {
            getCementery().add(attackee);
        }
        
        // A BlobXL splits into up to two BlobLarge enemies. Each cell is looked up after the
        // previous blob is placed, and a null result skips that blob and its log line.
        if (attackee instanceof BlobXL) {
            for (int i=0; i<2; i++) {
                Coordinates coordinates = getClosestCoordinatesAround(attackee.getX(), attackee.getY());
                if (coordinates != null) {
                    log.add(resources.getString(R.string.blob_generated));
                    addBlobLargeAndAddToCharacters(attackee, coordinates, i);  
                }
            }
        }
        
        if (attackee instanceof Enemy) {
            // Experience counts for any Enemy, including blobs that were spawned by splitting.
            exp  += LevelConfigSingleton.getInstance().getExperienceForCharacterKilled(attackee);
            nrEnemiesKilled++;
        }
        
        // The base class handling runs last, after the cemetery, splitting and tallies above.
        super.characterKilled(attackee, log, pauseProperties); 
    }
    
    public void addBlobLargeAndAddToCharacters(Character attackee, Coordinates coordinates, int index) {
        // The spawn is named after its parent plus " g" and the index, e.g. "Bob g1" for the
        // second blob.
        Character character = characterManagement.addBlobLargeAndAddToCharacters(grid, attackee.getName() + " g" + index, 
                                                                                                             coordinates.getX(), coordinates.getY(), r);
        // The level is copied from the parent before characterSetup runs, the same order
        // getRandomEnemy uses.
        character.setLevel(attackee.getLevel());
        LevelConfigSingleton.getInstance().characterSetup(character);
    }
    
    @Override
    public void addBlobMediumAndAddToCharacters(Character attackee, Coordinates coordinates, int index) {
        // Same naming, level copy and setup order as addBlobLargeAndAddToCharacters, for a medium
        // blob.
        Character character = characterManagement.addBlobMediumAndAddToCharacters(grid, attackee.getName() + " g" + index, 
                                                                                                             coordinates.getX(), coordinates.getY(), r);
        character.setLevel(attackee.getLevel());
        LevelConfigSingleton.getInstance().characterSetup(character);
    }    
    
    @Override
    public void addBlobSmallAndAddToCharacters(Character attackee, Coordinates coordinates, int index) {
        // Same naming, level copy and setup order as the other blob spawners, for a small blob.
        Character character = characterManagement.addBlobSmallAndAddToCharacters(grid, attackee.getName() + " g" + index, 
                                                                                                             coordinates.getX(), coordinates.getY(), r);
        character.setLevel(attackee.getLevel());
        LevelConfigSingleton.getInstance().characterSetup(character);
    }
    
    /**
     * Brings a hero back from the cemetery as a ResurrectedCharacter placed at the monk's
     * coordinates.
     */
    public void resurrectCharacter(Character characterKilled, int monkX, int monkY) {
        ResurrectedCharacter resurrectedCharacter = new ResurrectedCharacter(characterKilled, characterGraphics);
        resurrectedCharacter.setX(monkX);
        resurrectedCharacter.setY(monkY);
        // The killed original is set to 1 hp; the ResurrectedCharacter wrapper is what joins
        // characters and heroes.
        characterKilled.setHp(1);
        drawHero(monkX, monkY);
        characters.add(resurrectedCharacter);
        addBreededCharacterToHeroes(resurrectedCharacter);
        // Taking the original out of the cemetery keeps a hero from staying there after it has
        // been brought back.
        removeResurrectedCharacterFromList(characterKilled);
        cleanTransitableAndAttackable(); 
    }
    
    public void removeResurrectedCharacterFromList(Character characterKilled) {
        getCementery().remove(characterKilled);
    }

    /**
     * Restores every stat that a previous mask may change, so masks do not stack across
     * transformations.
     */
    private void resetMonk(MaskMonk maskMonk) {
        maskMonk.setPoisonous(false);
        maskMonk.setCounterAttack(false);    
        maskMonk.setDefending(false);    
        maskMonk.setAttack(maskMonk.getAttackOriginal());
        maskMonk.setMovement(maskMonk.getMovementOriginal());
        // Keep the current hp in proportion to the restored max hp
        float proportion = (float) maskMonk.getMaxHpOriginal() / maskMonk.getMaxHp(); 
        maskMonk.setMaxHp(maskMonk.getMaxHpOriginal());
        maskMonk.setAttackRange(maskMonk.getAttackRangeOriginal());
        // Rounding up keeps a monk with positive hp at 1 or more; for example, hp 1 times 1/3
        // gives 1.
        maskMonk.setHp((int) FloatMath.ceil(maskMonk.getHp() * proportion));    
    }
    
    public void transformMonk(MaskMonk maskMonk) {
        resetMonk(maskMonk);
        // Draws 0 to 16. Value 16 falls to default and leaves the reset stats unchanged.
        maskMonk.setMaskType(r.nextInt(17));
        
        // Each mask type adjusts the monk's stats
        switch (maskMonk.getMaskType()) {
            case 0:      
                // With base attack 12, case 0 gives 18 attack and 2 extra movement.
                maskMonk.setAttack((int) FloatMath.floor(maskMonk.getAttack() * 1.5f));
                maskMonk.setMovement(maskMonk.getMovement() + 2);
                break;
                
            case 1:      
                maskMonk.setAttackRange(maskMonk.getAttackRange() + 3);
                maskMonk.setMovement(maskMonk.getMovement() + 1);
                maskMonk.setPoisonous(true);
                break;
                
            case 2:      
                // Cases 2, 3, 6, 12 and 14 all divide attack by 5; with 12 this gives floor(2.4) =
                // 2.
                maskMonk.setAttack((int) FloatMath.floor(maskMonk.getAttack() / 5f));
                break;
                
            case 3:      
                maskMonk.setAttack((int) FloatMath.floor(maskMonk.getAttack() / 5f));
                break;
                
            case 4:      
                // With attack 12 this gives floor(9.6) = 9.
                maskMonk.setAttack((int) FloatMath.floor(maskMonk.getAttack() * 4.0f / 5.0f));
                break;
                
            case 5:
                // With attack 12 this gives floor(8.4) = 8.
                maskMonk.setAttack((int) FloatMath.floor(maskMonk.getAttack() * 0.7f));
                break;                
                
            case 6:      
                maskMonk.setAttack((int) FloatMath.floor(maskMonk.getAttack() / 5.0f));
                break;
                
            case 7:
                // Trades attack for reach: 12 becomes 7, and movement grows by 4.
                maskMonk.setAttack((int) FloatMath.floor(maskMonk.getAttack() * 0.6f));
                maskMonk.setMovement(maskMonk.getMovement() + 4);
                break;
                
            case 8:
                maskMonk.setCounterAttack(true);                
                // With attack 12 this gives floor(16.8) = 16, plus counter-attack and 2 extra
                // movement.
                maskMonk.setAttack((int) FloatMath.floor(maskMonk.getAttack() * 1.4f));
                maskMonk.setMovement(maskMonk.getMovement() + 2);
                break;
                
            case 9:
                // The range is set to 2 rather than added to the base range.
                maskMonk.setAttackRange(2);                             
                // With attack 12 this gives floor(19.2) = 19.
                maskMonk.setAttack((int) FloatMath.floor(maskMonk.getAttack() * 1.6f));
                break;
                
            case 10:      
                maskMonk.setAttack((int) FloatMath.floor(maskMonk.getAttack() * 0.8f));
                break;
                
            case 11:      
                // Hp is tripled along with max hp so the hp ratio is kept; resetMonk later scales
                // both back.
                maskMonk.setAttack(maskMonk.getAttack() * 2);
                maskMonk.setMaxHp(maskMonk.getMaxHp() * 3);
                maskMonk.setHp(maskMonk.getHp() * 3);
                break;
                
            case 12:            
                maskMonk.setAttack((int) FloatMath.floor(maskMonk.getAttack() / 5.0f));
                break;
                
            case 13:            
                maskMonk.setAttack((int) FloatMath.floor(maskMonk.getAttack() * 0.8f));
                break;                
                
            case 14:            
                maskMonk.setAttack((int) FloatMath.floor(maskMonk.getAttack() / 5f));
                break;
                
            case 15:            
                // Integer division rounds down; for example, attack 7, max hp 25 and hp 13 become
                // 3, 12 and 6.
                maskMonk.setAttack(maskMonk.getAttack() / 2);
                maskMonk.setMaxHp(maskMonk.getMaxHp() / 2);
                maskMonk.setHp(maskMonk.getHp() / 2);
                maskMonk.setMovement(maskMonk.getMovement() + 3);
                break;
                
            default:
                break;
        }        
    }
    
    @Override
    public boolean checkAdditionalStructures(int cell) {
        // Counts a cell as an additional structure when the Zwei level editor reports it as
        // composite.
        return LevelEditorPanelZwei.isComposite(cell);
    }
    
    public void moveToRandomLocation(Character character, boolean hero) {
        // The old cell is freed first, so the character may land back on it.
        grid[character.getX()][character.getY()] = 0;
        int x = r.nextInt(sizeX);
        int y = r.nextInt(sizeY);
        // Redraws uniformly random cells until one holds 0, so at least one free cell must exist
        // for this loop to end.
        while (grid[x][y] != 0) {
            x = r.nextInt(sizeX);
            y = r.nextInt(sizeY);
        }
        character.setX(x);
        character.setY(y);
        if (hero)
            grid[x][y] = 2;
        else
            grid[x][y] = 1;
    }    
    
    @Override
    public void addCompositeObstacles(int nrTrees) {
        // Each seed lands on a free cell; an occupied draw is retried by stepping i back.
        for (int i=0; i<nrTrees; i++) {
            int x = r.nextInt(sizeX);
            int y = r.nextInt(sizeY);
            if (grid[x][y] == 0)
                grid[x][y] = 35;
            else {
                i--;
            }
        }
        
        // Runs once after all seeds are written, over the whole sizeX by sizeY grid.
        LevelEditorPanelZwei.adjustComposite(sizeX, sizeY, utils, grid);
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }    
    
    /**
     * Spawns at the source's level with setup applied. allEnemies is false, so a source never
     * spawns another source or an AncientCyclops.
     */
    @Override
    public void processEnemySource(EnemySource enemySource, Coordinates coordinates) {
        ((CharacterManagementZwei) characterManagement).addEnemyAndAddToCharacters(grid, 
                                                                                   getRandomEnemy(enemySource.getLevel(), r, true, false), 
                                                                                   coordinates.getX(), coordinates.getY(), r);
    }
    
    public Enemy getRandomEnemy(int enemyLevel, Random r, boolean setupCharacter, boolean allEnemies) {        
        // Draws one of 21 values, 50 to 70, and each value has its own case. Armadillo (55, 56)
        // and Dragon (64, 69) each own two values, so they are about twice as likely as the
        // others.
        int enemyIndex = r.nextInt(21) + 50;
        
        Enemy enemy = null;
        
        switch(enemyIndex) {
        
            case 50:
                // Names come from one of 500 dictionary entries; each name draw also advances the
                // generator.
                enemy = new Cyclops(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, characterGraphics.getCyclopsGraphics(), characterGraphics.getCyclopsGraphicsInverted());
                break;
                
            case 51:
                enemy = new Crab(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, characterGraphics.getCrabGraphics(), characterGraphics.getCrabGraphicsInverted());
                break;
                
            case 52:
                enemy = new Snake(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, characterGraphics.getSnakeGraphics(), characterGraphics.getSnakeGraphicsInverted());
                break;
                
            case 53:
                enemy = new Ostrich(nameDictionary.getFemaleName(r.nextInt(500)), characterGraphics, characterGraphics.getOstrichGraphics(), characterGraphics.getOstrichGraphicsInverted());
                break;
                
            case 54:
                enemy = new Boss(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, characterGraphics.getBossGraphics(), characterGraphics.getBossGraphicsInverted());
                break;
                
            case 55:
                enemy = new Armadillo(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, characterGraphics.getArmadilloGraphics(), characterGraphics.getArmadilloGraphicsInverted());
                break;
                
            case 56:
                // Only when allEnemies is true, one draw in ten gives an EnemySource instead of an
                // Armadillo.
                if (allEnemies && r.nextInt(10) == 5)
                    enemy = new EnemySource(nameDictionary.getFemaleName(r.nextInt(500)), characterGraphics);
                else
                    enemy = new Armadillo(nameDictionary.getFemaleName(r.nextInt(500)), characterGraphics, characterGraphics.getArmadilloGraphics(), characterGraphics.getArmadilloGraphicsInverted());
                break;

            case 57:
                enemy = new BlobLarge(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, characterGraphics.getBlobLargeGraphics(), characterGraphics.getBlobLargeGraphicsInverted());
                break;

            case 58:
                enemy = new BlobMedium(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, characterGraphics.getBlobMediumGraphics(), characterGraphics.getBlobMediumGraphicsInverted());
                break;

            case 59:
                enemy = new BlobSmall(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, characterGraphics.getBlobSmallGraphics(), characterGraphics.getBlobSmallGraphicsInverted());
                break;

            case 60:
                enemy = new Spider(nameDictionary.getFemaleName(r.nextInt(500)), characterGraphics, characterGraphics.getSpiderGraphics(), characterGraphics.getSpiderGraphicsInverted());
                break;

            case 61:
                enemy = new Mushroom(nameDictionary.getFemaleName(r.nextInt(500)), characterGraphics, characterGraphics.getMushroomGraphics(), characterGraphics.getMushroomGraphicsInverted());
                break;
                
            case 62:
                enemy = new Hydra(nameDictionary.getFemaleName(r.nextInt(500)), characterGraphics, characterGraphics.getHydraGraphics(), characterGraphics.getHydraGraphicsInverted());
                break;                
            
            case 63:
                enemy = new Rabbit(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getRabbitGraphics(), ((CharacterGraphicsZwei) characterGraphics).getRabbitGraphicsInverted());
                break;
                
            case 64:
                enemy = new Dragon(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getDragonGraphics(), ((CharacterGraphicsZwei) characterGraphics).getDragonGraphicsInverted());
                break;  
                
            case 65:
                enemy = new Siren(nameDictionary.getFemaleName(r.nextInt(500)), characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getSirenGraphics(), ((CharacterGraphicsZwei) characterGraphics).getSirenGraphicsInverted());
                break;
                
            case 66:
                enemy = new Robot(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getRobotGraphics(), ((CharacterGraphicsZwei) characterGraphics).getRobotGraphicsInverted());
                break;
                
            case 67:
                enemy = new BlobXL(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getBlobXLGraphics(), ((CharacterGraphicsZwei) characterGraphics).getBlobXLGraphicsInverted());
                break; 
                
            case 68:
                enemy = new Bomb(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getBombGraphics(), ((CharacterGraphicsZwei) characterGraphics).getBombGraphicsInverted());
                break;                   
            
            case 69:
                // Likewise, under allEnemies one draw in ten gives an AncientCyclops instead of a
                // Dragon.
                if (allEnemies && r.nextInt(10) == 5)
                    enemy = new AncientCyclops(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getAncientCyclopsGraphics(), ((CharacterGraphicsZwei) characterGraphics).getAncientCyclopsGraphicsInverted());
                else
                    enemy = new Dragon(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getDragonGraphics(), ((CharacterGraphicsZwei) characterGraphics).getDragonGraphicsInverted());
                break;
                
            case 70:
                enemy = new Ogre(nameDictionary.getMaleName(r.nextInt(500)), characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getOgreGraphics(), ((CharacterGraphicsZwei) characterGraphics).getOgreGraphicsInverted());
                break; 
        }    
        
        if (enemy != null) {
            // The level is always set. Floor generation passes false for setupCharacter, and
            // initializeMatch later runs characterSetup on every character.
            enemy.setLevel(enemyLevel);
            
            if (setupCharacter)
                LevelConfigSingleton.getInstance().characterSetup(enemy);
        }
        
        return enemy;
    }
    
    @Override
    public void generateRandomMatchWithTeam(DrawUtils drawUtils) {
        // Campaign pairs share a size, and the case fall-through flips mixed. Campaigns 0, 2 and 4
        // end mixed, 1, 3 and 5 end split, and the floors are 20, 15 and 10 cells per side. Any
        // other number keeps the current size and stays mixed.
        boolean mixed = true;
        switch (campaignNumber) {
            case 0:
                mixed = false;
            case 1:
                sizeX = 20;
                sizeY = 20;
                if (mixed)
                    mixed = false;
                else
                    mixed = true;
                break;
                
            case 2:
                mixed = false;
            case 3:
                sizeX = 15;
                sizeY = 15;
                if (mixed)
                    mixed = false;
                else
                    mixed = true;
                break;
                
            case 4:
                mixed = false;
            case 5:
                sizeX = 10;
                sizeY = 10;
                if (mixed)
                    mixed = false;
                else
                    mixed = true;
                break;
        }          
        
        // grid, utils and aStar are rebuilt together for the new size, and aStar receives this
        // same grid array.
        grid = Utils.createGrass(sizeX, sizeY);
        utils = new Utils(sizeX, sizeY);
        aStar = new AStar(grid, sizeX, sizeY, utils);
        int x = -1;
        // When split, heroes use columns 0 to sizeX/2 - 1, e.g. 0 to 6 for size 15.
        if (mixed)
            x = r.nextInt(sizeX);
        else
            x = r.nextInt(sizeX / 2);
        int y = r.nextInt(sizeY);        
        
        // Loads the saved team through the character manager; the loop below then places every
        // entry of heroes.
        DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readTeamFromFile(context, characterManagement);
        
        int accum = 0;
        for (Character character: heroes) {            
            accum += character.getLevel();
            
            // The first hero may keep the starting cell, while later heroes must redraw because
            // that cell now holds 2.
            while (grid[x][y] != 0) {
                if (mixed)
                    x = r.nextInt(sizeX);
                else
                    x = r.nextInt(sizeX / 2);
                y = r.nextInt(sizeY);
            }
            
            character.setX(x);
            character.setY(y);  
            grid[x][y] = 2;
        }          
        
        // Integer mean, e.g. levels 3, 4 and 4 give 11 / 3 = 3; this requires at least one hero.
        averageTeamLevel = accum / characterManagement.getHeroes().size();
        
        generateEnemiesAndObstacles(mixed, drawUtils);

        // Leaves characters empty, so initializeMatch, which appends heroes then enemies, starts
        // from an empty list.
        characters.clear();
    }

    @Override
    public void generateItemHarvestFloor(int campaignNumber, DrawUtils drawUtils) {
        this.campaignNumber = campaignNumber;
        // mixed stays true on item floors, so heroes and enemies may take any column.
        boolean mixed = true;
        
        DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readTeamFromFile(context, characterManagement);
        
        int teamSize = heroes.size();
        int inferiorLimit = teamSize * 2;
        int superiorLimit = teamSize * 4;
        // The total of both sides ranges from 2t to 4t - 1 for t heroes, e.g. 8 to 15 for four
        // heroes; t must be at least 1 for nextInt.
        int size = r.nextInt(superiorLimit - inferiorLimit) + inferiorLimit;
        // Only one hero with a draw of 0 gives size 2, which falls back to a 10 by 10 floor.
        if (size <= 2) {
            sizeX = 10;
            sizeY = 10;
        }
        else {
            // Splits size into two sides with sizeX at least 2. For size 10, a draw of 5 gives a 5
            // by 5 floor and a draw of 0 gives 2 by 8.
            sizeX = r.nextInt(size - 2);
            if (sizeX < 2)
                sizeX = 2;
            sizeY = size - sizeX;
        }
        
        grid = Utils.createGrass(sizeX, sizeY);
        utils = new Utils(sizeX, sizeY);
        aStar = new AStar(grid, sizeX, sizeY, utils);
        int x = -1;
        if (mixed)
            x = r.nextInt(sizeX);
        else
            x = r.nextInt(sizeX / 2);
        int y = r.nextInt(sizeY);
        
        int accum = 0;
        for (Character character: heroes) {            
            accum += character.getLevel();
            
            while (grid[x][y] != 0) {
                if (mixed)
                    x = r.nextInt(sizeX);
                else
                    x = r.nextInt(sizeX / 2);
                y = r.nextInt(sizeY);
            }
            
            character.setX(x);
            character.setY(y);  
            grid[x][y] = 2;
        }     
        
        // Same integer mean as on the battle floor; it sets the level of every enemy spawned on
        // this floor.
        averageTeamLevel = accum / characterManagement.getHeroes().size();
        
        generateEnemiesAndObstaclesItemFloor(mixed, drawUtils, teamSize);
        
        characters.clear();
    }
    
    @Override
    public void generateEnemiesAndObstacles(boolean mixed, DrawUtils drawUtils) {
        // Counts depend on width: under 12 gives 4 obstacles per kind and 10 enemies, under 20
        // gives 8 and 15, under 30 gives 10 and 20, and wider floors keep 12 and 10. The campaign
        // sizes 10, 15 and 20 fall into the first three bands.
        int nrTrees = 12;
        int nrEnemies = 10;
        if (sizeX < 12) {
            nrTrees = 4;
            nrEnemies = 10;
        }
        else {
            if (sizeX < 20) {
                nrEnemies = 15;
                nrTrees = 8;
            }
            else {
                if (sizeX < 30) {
                    nrEnemies = 20;
                    nrTrees = 10;
                }
            }
        }
        
        // nrTrees sets the size of each of four obstacle batches (trees, stones, holes and
        // composite seeds), each placed on a free cell.
        for (int i=0; i<nrTrees; i++) {
            int x = r.nextInt(sizeX);
            int y = r.nextInt(sizeY);
            if (grid[x][y] == 0)
                characterManagement.addTree(grid, x, y);
            else {
                i--;
            }
        }
        
        for (int i=0; i<nrTrees; i++) {
            int x = r.nextInt(sizeX);
            int y = r.nextInt(sizeY);
            if (grid[x][y] == 0)
                characterManagement.addStone(grid, x, y);
            else {
                i--;
            }
        }
        
        for (int i=0; i<nrTrees; i++) {
            int x = r.nextInt(sizeX);
            int y = r.nextInt(sizeY);
            if (grid[x][y] == 0)
                characterManagement.addHole(grid, x, y);
            else {
                i--;
            }
        }
        
        addCompositeObstacles(nrTrees);
        
        // Places exactly one enemy source, retrying until it finds a free cell.
        for (int i=0; i<1; i++) {
            // When split, enemies take columns sizeX/2 to sizeX/2 + sizeX/2 - 1, e.g. 7 to 13 for
            // size 15, opposite the heroes.
            int x = -1;
            if (mixed)
                x = r.nextInt(sizeX);
            else
                x = sizeX / 2 + r.nextInt(sizeX / 2);
            int y = r.nextInt(sizeY);
            if (grid[x][y] == 0) {
                EnemySource enemySource = new EnemySource(resources.getString(R.string.enemy_source), characterGraphics);
                // The source takes the team's average level, which processEnemySource passes on to
                // each enemy it spawns.
                enemySource.setLevel(averageTeamLevel);                
                ((CharacterManagementZwei) characterManagement).addEnemyAndAddToCharacters(grid, enemySource, x, y, r);
            }
            else {
                i--;
            }
        }
             
        for (int i=0; i<nrEnemies; i++) {
            int x = -1;
            if (mixed)
                x = r.nextInt(sizeX);
            else
                x = sizeX / 2 + r.nextInt(sizeX / 2);
            int y = r.nextInt(sizeY);
            if (grid[x][y] == 0) {
                // Match type 9 turns on allEnemies, allowing the rare EnemySource and
                // AncientCyclops variants; setupCharacter is false here in both branches.
                if (getMatchType() == 9)
                    ((CharacterManagementZwei) characterManagement).addEnemyAndAddToCharacters(grid, getRandomEnemy(averageTeamLevel, r, false, true), x, y, r);
                else
                    ((CharacterManagementZwei) characterManagement).addEnemyAndAddToCharacters(grid, getRandomEnemy(averageTeamLevel, r, false, false), x, y, r);
            }
            else {
                i--;
            }
        }
        
        // Passes a background index from 0 to 7.
        drawUtils.initializeBackground(r.nextInt(8));              
    }
    
    @Override
    public void generateEnemiesAndObstaclesItemFloor(boolean mixed, DrawUtils drawUtils, int teamSize) {
        // With 4 heroes this ranges from -2 to 9. A count of zero or less spawns no enemies, and
        // no more enemies than the free cells of a small floor are placed.
        int nrEnemies = Math.min(teamSize - 6 + r.nextInt(12), sizeX * sizeY - teamSize);
        // About one obstacle per six cells left after heroes and enemies: 16 cells, 4 heroes and 3
        // enemies give 9 / 6 = 1. A negative enemy count raises it.
        int nrTrees = (sizeX * sizeY - teamSize - nrEnemies) / 6;
        
        for (int i=0; i<nrTrees; i++) {
            int x = r.nextInt(sizeX);
            int y = r.nextInt(sizeY);            
            if (grid[x][y] == 0) {
                
                // Each free-cell draw picks one of four kinds. Kind 3 seeds a composite on a
                // separately drawn free cell and leaves this one empty.
                int obstacleType = r.nextInt(4);
                
                switch (obstacleType) {
                    case 0:
                        characterManagement.addTree(grid, x, y);
                        break;
                    case 1:
                        characterManagement.addStone(grid, x, y);
                        break;
                    case 2:
                        characterManagement.addHole(grid, x, y);
                        break;
                    case 3:
                        addCompositeObstacles(1);
                        break;                        
                }
            }
            else {
                i--;
            }
        }      
             
        // Enemies fill free cells after the obstacles; with mixed true they may land next to
        // heroes.
        for (int i=0; i<nrEnemies; i++) {
            int x = -1;
            if (mixed)
                x = r.nextInt(sizeX);
            else
                x = sizeX / 2 + r.nextInt(sizeX / 2);
            int y = r.nextInt(sizeY);
            if (grid[x][y] == 0) {
                if (getMatchType() == 9)
                    ((CharacterManagementZwei) characterManagement).addEnemyAndAddToCharacters(grid, getRandomEnemy(averageTeamLevel, r, false, true), x, y, r);
                else
                    ((CharacterManagementZwei) characterManagement).addEnemyAndAddToCharacters(grid, getRandomEnemy(averageTeamLevel, r, false, false), x, y, r);
            }
            else {
                i--;
            }
        }
        
        drawUtils.initializeBackground(r.nextInt(8));              
    }    
    
    @Override
    public void addEnemySourceAndAddToCharacters(Character attackee,
            Coordinates coordinates, int index) {
        
        // Unlike the blob spawners, this name has no space, e.g. "Ann" with index 0 becomes
        // "Anng0".
        Character character = characterManagement.addEnemySourceAndAddToCharacters(grid, attackee.getName() + "g" + index, 
                                                                                        coordinates.getX(), coordinates.getY(), r);
        character.setLevel(attackee.getLevel());
        LevelConfigSingleton.getInstance().characterSetup(character);
    }

    public int getNrEnemiesKilled() {
        return nrEnemiesKilled;
    }

    public void setNrEnemiesKilled(int nrEnemiesKilled) {
        this.nrEnemiesKilled = nrEnemiesKilled;
    }
    
    @Override
    public void generateTutorialMatchZwei(DrawUtils drawUtils) {
        // Loads the tutorial layout: grid, size, background and hero start area come from the
        // saved campaign rather than random draws.
        DataPersistenceProviderHandlerZwei dataPersistenceProvider = (DataPersistenceProviderHandlerZwei) DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler();
        CampaignProperties loadedCampaign = dataPersistenceProvider.readTutorialZweiFromFile(context, characterManagement);
        setSizeX(loadedCampaign.getSizeX());
        setSizeY(loadedCampaign.getSizeY());
        grid = loadedCampaign.getGrid();
        // aStar is rebuilt on the loaded grid array and size.
        aStar = new AStar(grid, sizeX, sizeY, utils);
        
        int areaX1 = loadedCampaign.getStartX();
        int areaY1 = loadedCampaign.getStartY();
        int areaX2 = loadedCampaign.getEndX();
        int areaY2 = loadedCampaign.getEndY();
        
        drawUtils.initializeBackground(loadedCampaign.getBackground());             
        
        int x = areaX1 + r.nextInt(Math.abs(areaX2 - areaX1) + 1);
        int y = areaY1 + r.nextInt(Math.abs(areaY2 - areaY1) + 1);        
        
         DataPersistenceProviderHandlerZwei dataPersistenceProviderHandler = (DataPersistenceProviderHandlerZwei) DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler();
         // Heroes are read with their saved positions, which the loop below marks on the grid.
         dataPersistenceProviderHandler.readTutorialZweiTeamFromFile(context, characterManagement, heroes);
        
        for (Character hero: heroes) {
            int heroX = hero.getX();
            int heroY = hero.getY();
            // Marks each hero cell with 2 without checking its previous value.
            grid[heroX][heroY] = 2;
        }
        
        // As in the generators, characters is emptied for initializeMatch to rebuild.
        characters.clear();        
    }  
}
