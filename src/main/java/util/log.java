/*
 * Static console helpers: d and i print a message with a tag, and each ASSERT overload prints a
 * stack trace and ends the process with status -1 when its condition is false.
 */
package util;

public class log {
	 public static final void d(String msg)
	 {
		 System.out.println( "DBG:: "+msg);
	 }
	 
	 public static final void i(String msg)
	 {
		 System.out.println( "INFO:: "+msg);
	 }
	 
	 public static final void ASSERT(boolean istrue)
	 {
		 if(!istrue) {
			 Thread.dumpStack();
			 System.out.println("ASSERTION FAILED!!");
			 System.exit(-1);
		 }
	 }
	 public static final void ASSERT(boolean istrue, String msg)
	 {
		 if(!istrue) {
			 Thread.dumpStack();
			 System.out.println("ASSERTION FAILED! "+msg);
			 System.exit(-1);
		 }
	 }

}
