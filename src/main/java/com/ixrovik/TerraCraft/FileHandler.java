package com.ixrovik.TerraCraft;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URL;

import javax.imageio.ImageIO;

/**Handles external files within the game, included images and save/load files
 *
 */
public class FileHandler {

	public static String separator = File.separator; //the separator to be used when dealing with the file system
	
	private String prefix; //the file location prefix that allows for resource reading across the different operating systems
	
	/**Constructor
	 */
	public FileHandler() {}
	
	/**Constructor for saving/loading application data
	 * 
	 * @param prefix The file location prefix that specifies that the file be saved and read from the users local data
	 */
	public FileHandler(String prefix) {
		this.prefix = prefix;
	}

	/**Get an internal image from the games resources
	 * 
	 * @param filename The filename of the image into the Terracraft resource directory
	 * @return The Java Buffered Image of the item found, or null if it does not exist
	 */
	public BufferedImage getInternalImage(String filename) {
		BufferedImage image = null;
		try {
			ClassLoader loader = this.getClass().getClassLoader(); //create classloader
			// Loaded through the class loader, so the images are looked up on the classpath rather
			// than the file system.
			URL url = loader.getResource("com/ixrovik/TerraCraftResource/"+filename); //locate url from within project
			// Any failure, including a missing resource, is printed and leaves image null for the
			// caller.
			image = ImageIO.read(url); //get the image
		} catch(Exception e) {
			//oh no, error!
			e.printStackTrace();
		}
		return image;
	}
	
	/**Cuts a block image out of a sprite sheet and scales it down to block size
	 */
	public Image getBlockImage(BufferedImage image, int x, int y) {
		// Sprite sheet tiles are 40 px (2 * Block.SIZE); they are scaled down to 20 px.
		return image.getSubimage(x, y, Block.SIZE*2, Block.SIZE*2).getScaledInstance(Block.SIZE, Block.SIZE, 0);
	}
        
        /**Cuts a block image out of a sprite sheet at its full size
         */
        public Image getFullBlockImage(BufferedImage image, int x, int y) {
		return image.getSubimage(x, y, Block.SIZE*2, Block.SIZE*2);
	}
	
	/**Checks whether the file exists
	 * 
	 * @param location The file to be checked if already exists
	 * @return True if exists, false otherwise
	 */
	public boolean exists(String location) {	
		// With the no-argument constructor prefix is null, so the path string begins with "null".
		File file = new File(prefix + location);
		return file.exists();
		
	}
	
	/**Reads from a chosen file
	 * 
	 * @param location The file to be read
	 * @return A string array from each line of the file
	 */
	public String[] read(String location) {
		File file = new File(prefix + location);
		try {
			String s = "";
			String full ="";
			BufferedReader in = new BufferedReader(new FileReader(file));
			do {
				// The first pass adds an empty line before any text is read; the substring(1)
				// below strips that extra leading newline.
				full += s + "\n";
				s = in.readLine();
			} while (s != null);
			in.close();
			full = full.substring(1);
			String[] data = full.split("\n"); //split file by line returns
			// Returns null on any read error, so callers must check for it.
			return data;
		} catch (Exception e) {
			e.printStackTrace(); //error
		}
		return null;
	}
	
	/**Writes data to a chosen file
	 * 
	 * @param data The data to write to the file
	 * @param location The file to write to
	 */
	public void write(String[] data, String location) {
		File file = new File(prefix + location);
		// Assumes the path contains a separator; without one lastIndexOf returns -1 and substring
		// throws.
		File path = new File(file.getPath().substring(0, file.getPath().lastIndexOf(File.separator)));
		path.mkdirs(); //create folders
		try {
			BufferedWriter out = new BufferedWriter(new FileWriter(file));
			for (int i = 0; i < data.length; i++) {
				out.write(data[i]); //write information to each line
				out.newLine();
			}
			out.close();
		} catch (Exception e) {
			e.printStackTrace(); //handle error
		}
	}
	
	/**Gets a boolean value from a saved save file
	 * 
	 * @param data The data from the save file
	 * @param value The name of the value in the file
	 * @return The value that was found in the file as a boolean
	 */
	public boolean getBool(String[] data, String value) {
		for (String temp:data) {
			// The key match is case-insensitive, but the replace below is case-sensitive, and the
			// match is a prefix, so a key that begins another key can match the wrong line.
			if (temp.toLowerCase().startsWith(value.toLowerCase())) {
				temp = temp.replace(value + ":", "");
				// Only the exact lowercase text "true" is true; a missing key also gives false.
				if (temp.equals("true")) {
					return true;
				} else {
					return false;
				}
				
			}
		}
		return false;
	}
	
	/**Gets a value from a saved save file
	 * 
	 * @param data The data from the save file
	 * @param value The name of the value in the file
	 * @return The value that was found in the file as a string
	 */
	public String getValue(String[] data, String value) {
		for (String temp:data) {
			if (temp.toLowerCase().startsWith(value.toLowerCase())) {
				temp = temp.replace(value + ":", "");
				return temp;
			}
		}
		// A missing key gives an empty string, not null.
		return "";
	}
	
	/**Gets a list of values from a string
	 * 
	 * @param s The string containing the list of numbers
	 * @return The list of doubles as a double array
	 */
	public double[] getList(String s) {
		s = s.replace(" ", "");
		String[] data = s.split(",");
		double[] i = new double[data.length];
		for (int j = 0; j < data.length; j++) {
			try {
				i[j] = Double.parseDouble(data[j]);
			} catch (Exception e) {
				// Entries that cannot be parsed become 0 rather than failing the whole list.
				i[j] = 0;
			}
		}
		return i;
	}
	
}
