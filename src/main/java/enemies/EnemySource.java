package enemies;

import com.vellatra.CharacterGraphics;

/**
 * Enemy that neither moves nor attacks: on its turns the match spawns a random enemy of its level
 * next to it. Its three frames come from the shared graphics: stand 0-2, no walk, attack or
 * damage frames.
 */
public class EnemySource extends Enemy {

	/**
	 * Idle cycle, 8 ticks per frame.
	 */
	private static final int[] STAND = {0, 1, 2, 1};

	public EnemySource(String name, CharacterGraphics characterGraphics) {
		super(name, characterGraphics);
		setAttackDuration(6);
		setAttackRange(0);
		setAttack(0);
		setMovement(0);
		setMaxHp(200);
		setHp(200);
		this.listSprites = characterGraphics.getEnemySourceGraphics();
		this.invertedSprites = characterGraphics.getEnemySourceGraphicsInverted();
	}

	/**
	 * Every mode shows the idle cycle; mode 2 still returns to mode 0 after the attack duration.
	 */
	@Override
	public synchronized void animate() {
		if (time > 1200) time = 0;
		sprite = STAND[(time / 8) % STAND.length];
		if (mode == 2 && time > getAttackDuration()) {
			mode = 0;
			time = 0;
		}
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(56));
	}
}
