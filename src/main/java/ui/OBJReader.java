/*
 * Loads a mesh from a text file whose lines start with "v ", "vn " or "f " into vertex, normal and
 * polygon lists, or from a cached serialized copy when one exists. After a text parse, readFile
 * scales the vertices on each axis by the inverse of that axis's extent and then writes the cache
 * with saveSerFile. Polygons hold references to the same Point3f objects as the vertex and normal
 * lists, so the scaling also moves every polygon corner. Any exception during reading ends the
 * process.
 */
package ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.vecmath.Point3f;

public class OBJReader {
	static final public String SER_PREFIX = "SERIALIZED_";
	static final public String SER_EXT = ".ser";
	public ArrayList<Point3f> vertices;
	public ArrayList<Point3f>normals;
	public ArrayList<Polygon> polys;
	public boolean wireFrame=false;
	public boolean mtlincluded=false;
	public int mtlnum=-1;
	
	public OBJReader() {
		vertices = new ArrayList<Point3f>();
		normals = new ArrayList<Point3f>();
		polys = new ArrayList<Polygon>();
	}
	
	///// Serialization
	// for loading
	void loadSerFile(File file) throws IOException, ClassNotFoundException {
		// Replaces all three lists with the ones stored in the SerializeGlyph. Java serialization
		// keeps shared references within one stream, so loaded polygons still share points with
		// the loaded lists.
		FileInputStream is = new FileInputStream(file);
		ObjectInputStream ois = new ObjectInputStream(is);
		SerializeGlyph so = (SerializeGlyph) ois.readObject();
		vertices = so.vertices;
		normals = so.normals;
		polys = so.polys;
		ois.close();
		is.close();
	}
	// for saving
	void saveSerFile(File file) throws IOException {
		// Stores the current list references in a SerializeGlyph rather than copies.
		FileOutputStream os = new FileOutputStream(file);
		ObjectOutputStream oos = new ObjectOutputStream(os);
		SerializeGlyph so = new SerializeGlyph();
		so.vertices = vertices;
		so.normals = normals;
		so.polys = polys;
		oos.writeObject(so);
		oos.flush();
		os.flush();
	}
	//////

	void readFile(String fname) {
		try {
			// Try to read serialized file if present
			// Else construct buffered input reader and 
			// read line by line, tokenize & store
			// the geometry as necessary
			File serFile = new File(SER_PREFIX+fname+SER_EXT);
			if( serFile.exists() ){
				// Returns without calling normalize because the cache was written after normalize
				// had already run.
				loadSerFile(serFile);
				return;
			}
			FileReader fr = new FileReader(new File(fname));
			BufferedReader input = new BufferedReader( fr );
			try {
				String newLine = null;
				// Only lines that start exactly with a known prefix are used; lines with leading
				// spaces or other prefixes such as comments or groups are skipped.
				while ( (newLine = input.readLine()) != null ){
					int ind = newLine.indexOf("vn ");
					if(ind == 0){
						readNormal(newLine);
						continue;
					}
					ind = newLine.indexOf("v ");
					if(ind == 0){
						readVertex(newLine);
						continue;
					}
					ind = newLine.indexOf("f ");
					if(ind == 0){
						readPolygon(newLine);
						continue;
					}
					ind = newLine.indexOf("vt ");
					if(ind == 0){
						readTexture(newLine);
						continue;
					}
					ind = newLine.indexOf("usemtl ");
					if(ind == 0){
						readMTLInfo(newLine);
						continue;
					}
				}
				// Must run before saving so the cache holds the scaled coordinates.
				normalize();
				// Serialize all read objects
				saveSerFile(serFile);
			}finally{
				input.close();
				fr.close();
			}
		}catch(Exception ex){
			ex.printStackTrace();
			System.out.println("got ex "+ex);
			System.exit(0);
		}
	}
	
	/**
	 * Finds the per-axis bounding box and divides each coordinate by that axis's extent without
	 * shifting it, e.g. x in [2,6] gives extent 4 and scale 0.25, so x ends in [0.5,1.5].
	 */
	public void normalize() {
		Point3f min = new Point3f(1000000,1000000,1000000);
		Point3f max = new Point3f(-1000000,-1000000,-1000000);
		for(int i=0;i!=vertices.size();i++) {
			Point3f v = vertices.get(i);
			min.x = Math.min(v.x, min.x);
			min.y = Math.min(v.y, min.y);
			min.z = Math.min(v.z, min.z);
			max.x = Math.max(v.x, max.x);
			max.y = Math.max(v.y, max.y);
			max.z = Math.max(v.z, max.z);
		}
		Point3f dim = new Point3f();
		dim.x = max.x - min.x;
		dim.y = max.y - min.y;
		dim.z = max.z - min.z;
		Point3f scale = new Point3f();
		// An axis with zero extent, such as a flat model, keeps scale 1 so there is no division by
		// zero.
		scale.x = dim.x == 0 ? 1 : 1/dim.x;
		scale.y = dim.y == 0 ? 1 : 1/dim.y;
		scale.z = dim.z == 0 ? 1 : 1/dim.z;
		dbg("min"+min);
		dbg("max "+max);
		dbg("dim"+dim);
		dbg("scl"+scale+"\n");
		for(Point3f v : vertices) {
			v.x *= scale.x;
			v.y *= scale.y;
			v.z *= scale.z;
		}
	}

	public String[] splitTokens(String line, String sep){
		// Breaks up a string into tokens given separator
		List<String> toks = new ArrayList<String>();
		// Every character in sep is a delimiter and empty tokens are dropped, so "//" acts like
		// "/" and "3//7" gives ["3","7"].
		StringTokenizer tk = new StringTokenizer(line, sep,  false);
		while(tk.hasMoreTokens()) toks.add(tk.nextToken());
		String[] arr = new String[toks.size()];
		for(int i=0;i!=arr.length;i++) arr[i] = toks.get(i);
		return arr;
	}
	
	/* Line parsing goes here
	 * First, split tokens based on delimiter
	 * Then build up geometry objects, in OBJ 
	 * vertex indices used inside polygon
	 */
	void readVertex(String newLine) {
		// Token 0 is the "v" prefix and tokens 1 to 3 are x, y, z; a short line throws and reaches
		// readFile's handler, and extra tokens are ignored.
		String[] pieces = splitTokens(newLine," ");
		Point3f vec = new Point3f(
				Float.valueOf(pieces[1]).floatValue(),
				Float.valueOf(pieces[2]).floatValue(),
				Float.valueOf(pieces[3]).floatValue());
		vertices.add(vec);
	}
	
	void readNormal(String newLine) {
		String[] pieces = splitTokens(newLine," ");
		Point3f vec = new Point3f(
				Float.valueOf(pieces[1]).floatValue(),
				Float.valueOf(pieces[2]).floatValue(),
				Float.valueOf(pieces[3]).floatValue());
		normals.add(vec);
		
	}
	void readTexture(String newLine) {
		splitTokens(newLine," ");
		// TODO Read and populate
	}

	// FIXME:  We only support one of the following formats
	// - f v1//n1 v2//n2
	void readPolygon(String newLine) {
		String[] pieces = splitTokens(newLine," ");
		// One corner per token after "f", e.g. "f 1//1 2//1 3//1" gives three corners.
		Polygon poly = new Polygon(pieces.length - 1);
		for(int i=1;i<pieces.length;i++){
			String[] smallerPieces = splitTokens(pieces[i],"//");
			int idx = i-1;
			int vertIdx = Integer.valueOf(smallerPieces[0]).intValue();
			int normIdx = Integer.valueOf(smallerPieces[1]).intValue();
			// Only the upper bound is checked; an index past the list end drops the whole face.
			if(vertIdx > vertices.size() || normIdx > normals.size()){
				dbg("INVALID INDEX on LINE: "+newLine);
				return;
			}
			// OBJ indices are 1-based, hence the minus one.
			poly.verts[idx] = vertices.get(vertIdx-1);
			poly.norms[idx] = normals.get(normIdx-1);
		}
		polys.add(poly);
	}
	
	void readMTLInfo(String newLine) {
		// TBD
	}
	private static void dbg(String msg) { System.out.println( "DBG:: "+msg);}
}
