/*
 * Grid model of a video wall. cells is a rows-by-cols list filled with 1, and seams is a
 * (rows-1)-by-(cols-1) list filled with 5. For example, 2 rows and 3 cols give a 2x3 cells list
 * and a 1x2 seams list. resolution defaults to 720 by 720.
 */
package app.wall.model;

import java.util.ArrayList;
import java.util.List;

public class WallLayout {

    public int rows;
    public int cols;
    public boolean changed;
    public int[] resolution = new int[]{720, 720};
    public List<List<Integer>> cells;
    public List<List<Integer>> seams;

    public WallLayout(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        this.changed = false;
        this.seams = new ArrayList<>();
        // With rows of 1 there are no seam rows, and with cols of 1 each seam row is empty.
        // Neither case raises an error.
        for(int i = 0; i < rows - 1; i++) {
            List<Integer> dum = new ArrayList<>();
            for(int j = 0; j < cols - 1; j++) {
                dum.add(5);
            }
            this.seams.add(dum);
        }
        this.cells = new ArrayList<>();
        for(int i = 0; i < rows; i++) {
            List<Integer> dum = new ArrayList<>();
            for(int j = 0; j < cols; j++) {
                dum.add(1);
            }
            this.cells.add(dum);
        }
    }
}
