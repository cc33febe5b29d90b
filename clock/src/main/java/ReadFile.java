import java.io.DataInputStream;
import java.io.FileInputStream;

public class ReadFile {
	String pathName;
	String contents = "";

	// relative names are looked up under /var/PHATClock/
	public ReadFile(String fileName) {
		if(fileName.startsWith("/"))			this.pathName = fileName;
		else 								this.pathName = "/var/PHATClock/" + fileName; 
		}	

	public String contentsAsString() { // return all the contents as a string, one line after the other
		try{
			FileInputStream fstream = new FileInputStream(pathName);
			contents = "";
		
			DataInputStream in = new DataInputStream( fstream );
			while(in.available() !=0)
			{ // fetch the string from the file to the stream and seek to end of current string 
				contents+=in.readLine();
				// readLine drops the line end; adding it back means a non-empty result always ends
				// with a newline.
				contents+='\n';
			}
			in.close();
		}
		catch (Exception e){ // catch exception if any 
			// Any failure, a missing file included, returns an empty string, so missing and empty
			// files look alike.
			return "";
		}	
		return contents;
	}
	public String contentsAsString( int lineNumber ) { // return one line, counting from one
		// Counting starts at one; a lineNumber below one never matches, so the result is an empty
		// string.
		int thisLineNumber = 1;
		try{
			FileInputStream fstream = new FileInputStream( pathName );	
			DataInputStream in = new DataInputStream( fstream );
			while( in.available() !=0)
				if ( lineNumber == thisLineNumber) break;
				else {
					in.readLine();
					thisLineNumber++;
					}
			if ( lineNumber == thisLineNumber) contents =in.readLine();
				// fetch the string from the file to the stream and seek to end of current string 
			else 
				contents = "";
			in.close();
		}
		catch (Exception e) { // catch exception if any 
			return "";
		} 
		return contents;
	}
}
