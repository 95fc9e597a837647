import java.io.DataInputStream;
import java.util.Vector;

	/**
	 * Keys and values are parallel vectors, so an entry's key and value share one index.
	 */
	public class ResourceTable {
		/**
		 * @uml.property  name="keys"
		 * @uml.associationEnd  elementType="java.lang.String"
		 */
		Vector keys = new Vector();
		/**
		 * @uml.property  name="values"
		 * @uml.associationEnd  elementType="java.lang.String"
		 */
		Vector values = new Vector();
		
	
		// to read a file of "#key: value" entries into memory
		public ResourceTable(String filename) {
	
			byte	b; // byte read from file
			DataInputStream is; // input stream	
			String	key; // key for <key, value>
			String	value; // value for <key, value>
	
			is = null;
	
	
			try {
				// connect to input stream
				is = new DataInputStream( getClass().getResourceAsStream(filename));
				
	
				// read characters until file exhausted
				b = (byte)is.read();
				// read() returns -1 at end of input. After the cast, a 0xFF data byte also reads
				// as -1 and ends parsing. Each byte maps to one char, so only single-byte text
				// comes through intact.
				while(b != (byte)-1) {
	
					key = "";
					value = "";	
	
					// skip comments
					while(! (b == (byte)-1 || b == (byte)'#') ) {
						b = (byte)is.read();
					}	
	
					// read "key"
					for(b = (byte)is.read(); b != (byte)-1 && b != (byte)':' && b != (byte)'\n' && b != (byte)'#'; b = (byte)is.read()) {
					
						key += (char)b;
	
					}	
	
					// Entries with a blank key are dropped together with their value.
					if(key.trim().length() > 0) {
					
						// read "value"
					for(b = (byte)is.read(); b != (byte)-1 && b != (byte)'#'; b = (byte)is.read()) {
						
						// The value runs to the next '#'; newlines are removed, so a multi-line
						// value joins without a separator.
						if( b != (byte)'\n' ) {
								value += (char)b;
							}
						}
	
					// Keys are stored lowercased. With duplicate keys, lookup finds the first.
					keys.addElement(key.toLowerCase().trim());
					values.addElement(value.trim());
					}	
				}
			}
	
			catch(Exception e) {
				e.printStackTrace();
				try{
					is.close();
				}
				catch(Exception ee) {
				}
	
			}
			finally {
	
				// attempt to close open file
				try{	
					is.close();
				} catch(Exception e) {
				}
	
			}
	
		}


	public String lookup(String key) {
		try {
			// An unknown key gives index -1, and elementAt then throws; that case, and a null key,
			// return null.
			return (String)(values.elementAt(keys.indexOf(key.toLowerCase())));
		}

		catch(Exception e) {
			return null;
		}

	}
	}
