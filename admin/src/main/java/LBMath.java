/** This is a utility class that provides some additional
 *  mathematical functionality to the java.lang.Math class.
 *  In particular this class provides utility methods to 
 *  handle rounding and remainder division.
 */
public class LBMath {

    /** Rounds towards zero. */
    public static double roundSmall(double arg) {
        // Truncates toward zero: floor is right for positives, and a negative non-integer is
        // floored one step too far, so one is added back. For example, -2.5 floors to -3 and
        // becomes -2, while -3.0 stays -3.
        double result = 0.0;
        
        result = Math.floor(arg);
        if (result<0.0 && result != arg)
            result = result + 1;
        
        return result;
    }
    
    public static int intRoundSmall(double arg) {
        double result = 0.0;
        int intres = 0;
        
        result = Math.floor(arg);
        if (result<0.0 && result != arg)
            result = result + 1.0;
        // Double.intValue narrows like an int cast, so results beyond the int range saturate at
        // its bounds.
        intres = new Double(result).intValue();
        return intres;
    }
    
    /** Rounds away from zero. */
    public static double roundLarge(double arg) {
        double result= 0.0;
        
        // For a negative non-integer, ceil moves toward zero, so one is taken away. For example,
        // -2.5 ceils to -2 and becomes -3, while 2.5 gives 3.
        result = Math.ceil(arg);
        if (arg < 0.0 && result != arg)
        	result = result - 1.0;
        return result;
        
    }
    
    public static int intDivulo(double x, double y) {
        return new Double(divulo(x,y)).intValue();
    }
    
    public static double divulo(double x, double y) {
        // Both operands are scaled by the same factor, so the quotient is unchanged before it is
        // truncated toward zero. For example, divulo(-7, 2) gives -3.5 and then -3.
        if (x < 10000000  && (y < 10000000 ))  
          return roundSmall((x*10000000)/(y*10000000));
       else
          return roundSmall(x/y);
    }
    public static double modulo(double x,double y) {
         // Computes x minus the truncated quotient times y, so the remainder takes the sign of x.
         // For example, modulo(-7, 2) is -7 - (-3*2) = -1.
         if ((x < 10000000) && (y < 10000000))
             return ((x*10000000) - ((divulo(x,y) * y)*10000000))/10000000;
         else 
             return (x - divulo(x,y)*y);
    }
    
    public static int intModulo(double x, double y) {
        return new Double (x-(divulo(x,y)*y)).intValue();
    }

    public static long longModulo(double x, double y) {
		return new Double (x-(divulo(x,y)*y)).longValue();
    }
    
    /**
     * Returns the smaller non-negative argument. If x is negative, y is returned even when it is
     * also negative, so minPos(-1, -2) is -2.
     */
    public static int minPos ( int x, int y ) {
        if ( x<0 )
           return(y);
        else
          if ( y<0 )
            return(x);
          else
            return( Math.min(x,y ) );
        
    }
    
    public static int minPos ( int x, int y, int z ) {
       return( minPos(x, minPos(y, z)) ); 
    }
    
    public static int minPos ( int p, int q, int r, int s ) { 
        return ( minPos( minPos(p,q),minPos(r,s)));  
    }  
    
    /**
     * Return the logarithm of an argument to a base
     * @param arg
     * @param base
     * @return logarithm of the 'arg' to the base 'base'
     */
     
    public static double logBase( double arg, double base ) {
        return( Math.log(arg)/Math.log(base));
    }

    public static double root (double nroot, double arg) {
        // For example, root(3, 8) is 8 raised to 1/3, which is 2.
        return (Math.pow(arg, 1/nroot));
    } 

    public static int precision(int decimalPrecision, int toBase) {
        // Gives the number of base digits needed for that many decimal digits, truncated. For
        // example, precision(3, 2) is log2(1000), about 9.97, so 9.
        return new Double(logBase(Math.pow(10.0, decimalPrecision),toBase)).intValue(); 
    }
    
    public static int precision(double decimalPrecision, double toBase) {
          Double workingValue = new Double(Math.pow(10.0,decimalPrecision));
          workingValue = new Double(logBase(workingValue.doubleValue(),toBase));
          return workingValue.intValue();
     }
    
    public static double roundTo( double arg, double sigDigitsDouble) {
        long sigDigits=0;
        sigDigits = Math.round(Math.floor(Math.abs(sigDigitsDouble)));
        return roundTo(arg, sigDigits);
    }
    public static double roundTo( double arg, long sigDigits) {
      double numma=0;
      long orderMag=0;
      long adjustedMag=0;
      double adjuster = 0;

      // A count of 17 returns the argument unchanged.
      if ( sigDigits==17 ) {
         return arg;
      }

      // Zero is returned early because its logarithm is negative infinity.
      if (arg==0) return arg;
      numma = arg;
      // For arg 1234.5 and 2 digits, log10 is about 3.09, so orderMag is 4, adjustedMag is 2 and
      // the adjuster is 100. The value 12.345 then rounds to 12, giving 1200.
      orderMag = Math.round( Math.ceil( logBase(Math.abs(arg), 10.0) ) );
      adjustedMag = orderMag - sigDigits;
      adjuster = Math.pow(10, Math.abs(adjustedMag));

      if (adjustedMag>=1) {
        numma = (numma / adjuster);
        numma = Math.round( numma );
        numma = numma * adjuster;
      }
      else {
        // For 0.012345 and 2 digits, orderMag is -1 and adjustedMag is -3. Multiplying by 1000
        // gives 12.345, which rounds to 12 and then becomes 0.012.
        numma = numma * adjuster;
        numma = Math.round(numma);
        numma = numma / adjuster;
      }
      return numma;

    }

    public static double fib(double arg) {

      // Returns the Fibonacci number with fib(1) = fib(2) = 1. The argument is rounded only after
      // this check, so 2.6 gives 1.
      if (arg<3) return 1.0;
      
      double reg1 = 1.0;
      double reg2 = 1.0;
      long count = Math.round(arg) - 3;

      // The two registers take turns absorbing their sum. For example, fib(5) starts with count 2,
      // sets reg1 to 2 and reg2 to 3, and the final sum gives 5.
      while (count>0){      
        reg1 = reg1 + reg2;
        count = count - 1;
        if (count>0) {
          reg2 =  reg1 + reg2;
          count = count - 1;
        }
      }
      reg1 = reg1 + reg2;
      return reg1;
    }
    
}
