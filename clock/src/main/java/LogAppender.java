import java.io.FileOutputStream;
import java.io.PrintStream;

public class LogAppender {
        
	String originalContents;
	String appendage;
	String pathName;
	boolean hadError;
	
	// the log file lives under fileName in a year/month/day/hourminute layout
	public LogAppender( String fileName ) {
		// The path is fixed at construction, so every append from this appender goes to the file
		// for the minute it was created in.
		this.pathName = fileName + "/" + timeStamp.dayFolders() + ".txt";					
		this.hadError = false; 
	}
	public boolean hadError() { return this.hadError; } 
	public boolean append ( String newStuff ) {
		
				// A missing file reads as empty, so the first append creates it. ReadFile ends
				// each line with a newline and WriteFile adds one after the text, so every entry
				// gets its own line.
				this.originalContents = new ReadFile(pathName).contentsAsString();
				this.appendage = newStuff;
				
				// rewrite the whole file with the new text added at the end
				try{ new WriteFile(pathName).contentsAsString(this.originalContents + this.appendage); }
				catch(Exception e) { return false; }
				
		return true;
	}
	private void writeToMainLog() {}			
												
	private void writeToUserLog() {}			
												
	private void writeToNetworkStore() {}		
	private void writeToFile(String contents, String fullPath) { // writes the held contents and appendage to this log's path
										
		try {
			FileOutputStream out; 			// declare a file output object 
			PrintStream p; 					// declare a print stream object 
			out = new FileOutputStream(pathName); 	// create a new file stream to use for writing 
			p = new PrintStream( out ); 	// connect the output stream to the print stream 
			p.println ( originalContents + appendage); 
			p.close();
		}
		catch (Exception e){ 
			System.err.println ("Error writing to file"); 
		} 
	}
}
