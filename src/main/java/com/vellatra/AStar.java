package com.vellatra;

import com.vellatra.util.Coordinates;
import com.vellatra.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.PriorityQueue;

/**
 * Shortest path on the grid, in steps to the four neighbours. A walker crosses free cells and
 * cells of its own team (the code of the start cell); the goal is reached whatever it holds.
 */
public class AStar {

	int[][] grid;
	int sizeX, sizeY;
	Utils utils;

	public AStar(int[][] grid, int sizeX, int sizeY, Utils utils) {
		this.grid = grid;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.utils = utils;
	}

	/**
	 * The cells from the one after (startX, startY) to (endX, endY); empty when start and end
	 * are the same cell, null when the end cannot be reached.
	 */
	public ArrayList<Coordinates> getPath(int startX, int startY, int endX, int endY) {
		if (!utils.notOutOfBounds(startX, startY) || !utils.notOutOfBounds(endX, endY))
			return null;
		int ownCode = grid[startX][startY];
		int[][] cost = new int[sizeX][sizeY];
		Coordinates[][] previous = new Coordinates[sizeX][sizeY];
		for (int i = 0; i < sizeX; i++)
			for (int j = 0; j < sizeY; j++)
				cost[i][j] = Integer.MAX_VALUE;
		cost[startX][startY] = 0;
		// Entries are {estimate, x, y}: steps so far plus the Manhattan distance left.
		PriorityQueue<int[]> open = new PriorityQueue<int[]>(11, (a, b) -> a[0] - b[0]);
		open.add(new int[] { Math.abs(endX - startX) + Math.abs(endY - startY), startX, startY });
		int[][] directions = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
		while (!open.isEmpty()) {
			int[] node = open.poll();
			int x = node[1];
			int y = node[2];
			if (x == endX && y == endY)
				break;
			if (node[0] > cost[x][y] + Math.abs(endX - x) + Math.abs(endY - y))
				continue;
			for (int[] d : directions) {
				int nx = x + d[0];
				int ny = y + d[1];
				if (!utils.notOutOfBounds(nx, ny))
					continue;
				boolean goal = nx == endX && ny == endY;
				if (!goal && !utils.isWalkable(grid, nx, ny) && grid[nx][ny] != ownCode)
					continue;
				if (cost[x][y] + 1 < cost[nx][ny]) {
					cost[nx][ny] = cost[x][y] + 1;
					previous[nx][ny] = new Coordinates(x, y);
					open.add(new int[] { cost[nx][ny] + Math.abs(endX - nx) + Math.abs(endY - ny), nx, ny });
				}
			}
		}
		if (cost[endX][endY] == Integer.MAX_VALUE)
			return null;
		ArrayList<Coordinates> path = new ArrayList<Coordinates>();
		for (Coordinates c = new Coordinates(endX, endY); c.getX() != startX || c.getY() != startY; c = previous[c.getX()][c.getY()])
			path.add(c);
		Collections.reverse(path);
		return path;
	}
}
