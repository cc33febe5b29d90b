import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class WriteFile {
	String pathName;
	String contents;

	public WriteFile(String fileName) {
/*		The filename is either used as given or appended to /var/PHATClock/ */
		if(fileName.startsWith("/"))			this.pathName = fileName;
		else 								this.pathName = "/var/PHATClock/" + fileName; 
		}	

	public boolean contentsAsString( String contents ) { // so a file is created at the chosen path, and the contents are written
/* 		If the first write fails, the parent folders are created and the write is tried once more. */
		
		try{
			FileOutputStream out; 			// declare a file output object 
			PrintStream p; 					// declare a print stream object 
			// Replaces the whole file; println ends the contents with the platform line separator.
			out = new FileOutputStream(pathName); 	// create a new file stream to use for writing 
			p = new PrintStream( out ); 	// connect the output stream to the print stream 
			p.println ( contents);
			p.close();
			if (p.checkError()) throw new java.io.IOException(pathName);
		}
		catch (Exception e) {
			// Relative names carry the /var/PHATClock/ prefix, so the path always has a slash to
			// cut at. false is returned only when the second write also fails.
			String folderPath = pathName.substring(0, pathName.lastIndexOf("/"));
			(new File(folderPath)).mkdirs();
			try{
				FileOutputStream out; 			// declare a file output object 
				PrintStream p; 					// declare a print stream object 
				out = new FileOutputStream(pathName); 	// create a new file stream to use for writing 
				p = new PrintStream( out ); 	// connect the output stream to the print stream 
				p.println ( contents);
				p.close(); 
				if (p.checkError()) throw new java.io.IOException(pathName);
			}
			catch (Exception f) 
			{ // catch exception if any 
				System.err.println ("File not written"); 
				return false;
			} 
		}	
		return true; 
	}
}
