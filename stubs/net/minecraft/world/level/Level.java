// Minecraft stand-in: blocks (air where unset), block entities and entities.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
	private final boolean isClientSide;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
	public boolean isClientSide() { return isClientSide; }
	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

	/**
	 * Ignores flags and updates no neighbours; the game notifies them as the flags ask.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		Block old = blocks.containsKey(pos) ? blocks.get(pos).getBlock() : null;
		blocks.put(pos, state);
		if (!(state.getBlock() instanceof BaseEntityBlock block)) {
			blockEntities.remove(pos);
		} else if (old == block) {
			blockEntities.get(pos).setBlockState(state);
		} else {
			blockEntities.put(pos, block.newBlockEntity(pos, state));
		}
		return true;
	}

	public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL); }
	public boolean mayInteract(Entity entity, BlockPos pos) { return true; }

	public void playSound(Entity player, BlockPos pos, SoundEvents sound, SoundSource source, float volume, float pitch) {
	}

	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

	/**
	 * Tests each entity's position point; the game tests the entity's box against the area.
	 */
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return entities.stream().filter(e -> type.isInstance(e) && e.isAlive() && box.contains(e.position())).map(type::cast).toList();
	}
}
